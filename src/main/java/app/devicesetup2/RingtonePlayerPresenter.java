/*
 * Loads the ring list for a device and previews bundled ringtones. dispatchIntentData must supply
 * the "deviceEntity" extra before play runs. play shows a progress dialog and hands a Handler to
 * the model; that Handler closes the dialog and shows either the returned list or a failure tip. A
 * single MediaPlayer, made in the constructor, serves every preview until releasePlayer frees it.
 */
package app.devicesetup2;

import app.mvp.PlayerPresenter;
import app.mvp.RingsView;
import app.resources2.RingtoneIds;
import app.resources2.StringResourceIds;
import app.session.DeviceOperator;
import app.session.DeviceRepository;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class RingtonePlayerPresenter<T extends RingsView, F extends DeviceOperator> extends BasePresenter<T> implements PlayerPresenter {

    private MediaPlayer mediaPlayer;
    private DeviceEntity device;
    private F model;
    private ArrayList<String> aboutedRingList;

    public RingtonePlayerPresenter(T view) {
        super(view);
        mediaPlayer = new MediaPlayer();
        model=(F) new DeviceRepository();

    }

    @Override
    public void play() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                // A what of 20000 marks success, and obj then holds the ring list.
                if (msg.what == 20000) {
                    List rings = (List) msg.obj;
                    mView.get().showRings(rings);
                } else {
                    mView.get().showToastInfo(StringResourceIds.loadRingsFailedTip,Toast.LENGTH_SHORT);
                }
            }
        };
        mView.get().showProgressDialog(StringResourceIds.loadingText,false);
        model.disconnectDevice(device.getSN(), handler);
    }

    public void playRingtone(int ringtoneIndex) {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, path:"+ringtoneIndex, null);
            // reset returns the player to the idle state, so a new data source can be set after an
            // earlier preview.
            mediaPlayer.reset();
            int ringId = 0;
            // Indices 0, 1 and 2 map to the three bundled ringtones; any other index leaves ringId
            // at 0.
            if (ringtoneIndex == 0) {
                ringId = RingtoneIds.ringtoneOne;
            } else if (1 == ringtoneIndex) {
                ringId = RingtoneIds.ringtoneTwo;
            } else if (2 == ringtoneIndex) {
                ringId = RingtoneIds.ringtoneThree;
            }
            // The URI names the raw resource by its numeric id under this app's package.
            Uri path = Uri.parse("android.resource://" + mView.get().getContextInfo().getPackageName() + "/raw/" + ringId);
            mediaPlayer.setDataSource(mView.get().getContextInfo(), path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, exception...", null);
            e.printStackTrace();
            return;
        }

        mediaPlayer.start();

    }


    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(null!=intent){
            device = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            aboutedRingList = intent.getStringArrayListExtra("aboutedRingList");
        }
    }

    @Override
    public void releasePlayer() {
        if (mediaPlayer != null) {
            // stop is only called while playing; release then ends this player, and the presenter
            // does not create another.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }
}
