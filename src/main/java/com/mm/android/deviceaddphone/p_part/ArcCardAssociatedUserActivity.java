/*
 * Lists a device's users so that one can be picked and returned to the caller as an activity
 * result. Each time the screen resumes, it asks ArcCardPresenter.loadUserList for the users and
 * shows a progress dialog. showUsers hands the list to ArcUserAdapter and toggles the empty view.
 * Tapping a row calls ArcUserSelectListener, whose implementation here puts the user into the
 * result and finishes. The add-new-user button opens ArcAddNewUserActivity2 with the device and
 * isFromAssociated set to true.
 */
package com.mm.android.deviceaddphone.p_part;

import app.mvp.ArcListView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.care.common.multiple.annotation.InjectPresenter;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.deviceaddbase.presenter.ArcCardPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.List;

public class ArcCardAssociatedUserActivity extends AbstractMultiPresenterActivity implements View.OnClickListener, ArcListView {

    private DeviceEntity device;

    @InjectPresenter
    private ArcCardPresenter arcCardPresenter;

    private View emptyView;
    private ArcUserAdapter userAdapter;
    private RecyclerView recyclerView;

    @Override
    protected void initBundle() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // Read under the literal key device; it stays null when no bundle arrives, and then
            // the add-new-user button does nothing.
            device = (DeviceEntity) bundle.getSerializable("device");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activity_arc_card_associated_user);
    }

    @Override
    protected void initView() {
        initTitle();

        recyclerView = findViewById(IdRes2.user_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        userAdapter = new ArcUserAdapter(this, new ArcUserSelectListener() {
            @Override
            public void onUserSelected(ArcUserBean arcUserBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Arc_User_Bean", arcUserBean);
                // The user is nested in a Bundle stored under AppConstant.BUNDLE_KEY, so the
                // caller must unwrap that bundle before reading Arc_User_Bean.
                intent.putExtra(AppConstant.BUNDLE_KEY, bundle);

                setResult(RESULT_OK, intent);
                finish();
            }

        });
        recyclerView.setAdapter(userAdapter);

        findViewById(IdRes2.add_new_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(AppConstant.DEVICE, device);
                    // Lets the add screen enable its confirm button without a password.
                    bundle.putBoolean("isFromAssociated", true);
                    goToActivity(ArcAddNewUserActivity2.class, bundle);
                }
            }
        });

        emptyView = findViewById(IdRes2.empty_view);
    }

    private void initTitle() {
        ImageView leftImage = (ImageView) this.findViewById(IdRes2.title_left_image);
        leftImage.setBackgroundResource(DrawableRes2.title_back);
        leftImage.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(IdRes2.title_center_text);
        title.setText(StringResourceIds.associated_user_title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left_image) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so users added on the add screen appear on
        // return; showUsers or hideArcLoading dismisses the dialog.
        arcCardPresenter.loadUserList(this, device);
        showProgressDialog(StringResourceIds.loading, false);
    }

    @Override
    public void showArcLoading() {

    }

    @Override
    public void hideArcLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showArcEmpty() {

    }

    @Override
    public void showCards(List<ArcCardBean> list) {

    }

    @Override
    public void showUsers(List<ArcUserBean> list) {
        dismissProgressDialog();
        userAdapter.setUsers(list);
        // An empty list shows the empty view. A null list hides it while the adapter keeps its
        // previous users, because setUsers ignores null.
        if (list != null && list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNames(List<String> list) {

    }

    public static class ArcUserAdapter extends RecyclerView.Adapter<ArcUserAdapter.ViewHolder> {

        private final LayoutInflater inflater;
        private List<ArcUserBean> users;
        private ArcUserSelectListener listener;

        public ArcUserAdapter(Context context, ArcUserSelectListener listener) {
            inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // A null or empty list counts as zero rows, so no row is bound before setUsers
            // supplies data.
            if (users == null || users.size() <= 0)
                return 0;

            return users.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ArcUserAdapter.ViewHolder holder, int position) {
            holder.nameText.setText(users.get(position).getName());
        }

        @NonNull
        @Override
        public ArcUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(LayoutIds.item_arc_user, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        public void setUsers(List<ArcUserBean> users) {
            // Null is ignored and the current list kept; otherwise the given list is stored as the
            // backing list and every row is redrawn.
            if (users == null)
                return;


            this.users = users;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView nameText;
            private final ImageView checkIcon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the check mark on the tapped row before reporting it. The position
                        // is read at click time so it matches the row's current place in the
                        // layout.
                        checkIcon.setVisibility(View.VISIBLE);
                        int position = getLayoutPosition();
                        ArcUserBean userBean = users.get(position);
                        if (listener != null) {
                            listener.onUserSelected(userBean);
                        }
                    }
                });
                nameText = itemView.findViewById(IdRes2.item_user_name);
                checkIcon = itemView.findViewById(IdRes2.item_check_icon);
            }

        }

    }

    public interface ArcUserSelectListener{
        void onUserSelected(ArcUserBean arcUserBean);
    }
}
