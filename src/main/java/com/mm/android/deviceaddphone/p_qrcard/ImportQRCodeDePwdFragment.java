/*
 * Shows a masked password field and an OK button for a QR code string passed in through the
 * fragment arguments. On tap, the trimmed password and the stored string go to
 * DeviceImporter.importDevicesVerified. A -66 result shows an error toast and keeps the page open.
 * Any other result shows a success toast and finishes the hosting activity.
 */
package com.mm.android.deviceaddphone.p_qrcard;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.deviceaddmoudle.R;

import java.util.HashMap;
import java.util.List;

import app.devicehelper.DeviceImporter;

/**
 * Asks for the password of a scanned device-list QR code that carries one ("DMSS:" codes, which
 * DeviceImporter.importDevices leaves to this page under key -99) and imports the list with it.
 */
public class ImportQRCodeDePwdFragment extends Fragment {

    private static final String KEY_QR_RESULT = "qr_result";

    private EditText passwordInput;

    /**
     * Stores qrResult in the arguments bundle under KEY_QR_RESULT, where importWithPassword reads
     * it back; arguments survive fragment re-creation, unlike a constructor field.
     */
    public static ImportQRCodeDePwdFragment newInstance(String qrResult) {
        ImportQRCodeDePwdFragment fragment = new ImportQRCodeDePwdFragment();
        Bundle args = new Bundle();
        args.putString(KEY_QR_RESULT, qrResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_import_qr_code_de_pwd, container, false);
        passwordInput = (EditText) view.findViewById(R.id.import_qr_password);
        // Masks the typed characters as a password.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button confirm = (Button) view.findViewById(R.id.import_qr_confirm);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> importWithPassword());
        return view;
    }

    private void importWithPassword() {
        String password = passwordInput.getText().toString().trim();
        // An empty or whitespace-only entry is ignored without any message.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        // Falls back to an empty string if the key is absent; requireArguments throws if the
        // fragment has no arguments bundle at all.
        String qrResult = requireArguments().getString(KEY_QR_RESULT, "");
        // Key -66: the password's MD5 does not match the code's; key 0 holds the devices added.
        HashMap<Integer, List<Integer>> result = DeviceImporter.getInstance().importDevicesVerified(qrResult, password);
        if (result.containsKey(-66)) {
            Toast.makeText(requireContext(), R.string.import_qr_code_password_error, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(requireContext(), R.string.import_qr_code_success, Toast.LENGTH_SHORT).show();
        // Finishing the activity removes this page after a successful import, while a wrong
        // password leaves the page and the entered text in place.
        requireActivity().finish();
    }
}
