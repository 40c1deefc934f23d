/*
 * Loads the list of call ring tones for one device and plays bundled sample tones.
 * dispatchIntentData must run before play(), because play() reads the device serial from the
 * entity it stores. play() shows a progress dialog and asks the model to query the tones; the
 * results arrive on a Handler that shows the list or a failure toast. playRingSound() and
 * releasePlayer() share one MediaPlayer created with the presenter, and once releasePlayer() has
 * run that player cannot be used again.
 */
package app.devicesetup;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.contract.PlayerPresenter;
import app.contract.RingsView;
import app.deviceadd.DeviceAddManager;
import app.deviceadd.DeviceModel;
import app.res.RawIds;
import app.res.ResourceIds;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class RingSoundPresenter<T extends RingsView, Model extends DeviceModel> extends BasePresenter<T> implements PlayerPresenter {
    private Model model;
    /**
     * Set from the intent's "deviceEntity" extra; it stays null until dispatchIntentData runs.
     */
    private DeviceEntity deviceEntity;
    private ArrayList<String> ringList; //呼叫铃声列表
    /**
     * Created once per presenter and reused by every playRingSound call through reset();
     * releasePlayer frees it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    public RingSoundPresenter(T ringsView) {
        super(ringsView);
        this.model = (Model) new DeviceAddManager();
    }

    @Override
    public void play() {
        // Only a what of 20000 counts as success, with the ring list in obj; any other code shows
        // the ring-list failure tip.
        final Handler getHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 20000) {
                    List list = (List) msg.obj;
                    mView.get().showRings(list);
                } else {
                    mView.get().showToastInfo(ResourceIds.ringListFailedTip, Toast.LENGTH_SHORT);
                }
            }
        };
        mView.get().showProgressDialog(ResourceIds.loadingTip, false);
        model.queryBellMusic(deviceEntity.getSN(), getHandler);
    }


    /**
     * Maps index 0, 1 and 2 to the three bundled raw tones. Any other index leaves resource at 0,
     * which builds a URI ending in /raw/0.
     */
    public void playRingSound(int path) {
        //播放系统声音模块
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, path:" + path, null);
            // reset() returns the reused player to its idle state, so a new data source can be set
            // after an earlier play.
            mediaPlayer.reset();
            int resource = 0;
            if(path == 0){
                resource = RawIds.ringSoundFirst;
            }else if(1 == (path)) {
                resource = RawIds.ringSoundSecond;
            } else if (2 == (path)) {
                resource= RawIds.ringSoundThird;
            }
            Uri mp3Uri = Uri.parse("android.resource://" + mView.get().getContextInfo().getPackageName() + "/raw/" + resource);
            mediaPlayer.setDataSource(mView.get().getContextInfo(), mp3Uri);
            mediaPlayer.prepare();
        } catch (Exception e) {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, exception...", null);
            e.printStackTrace();
            // Any failure to set or prepare the source is logged, and the method returns before
            // start() is reached.
            return;
        }
        mediaPlayer.start();
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (null != intent) {
            //intent中获取设备实体对象
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            //铃声列表
            ringList = intent.getStringArrayListExtra("aboutedRingList");
        }
    }

    @Override
    public void releasePlayer() {
        if (null != mediaPlayer) {
            // stop() is called only while the player is playing; release() runs in either case.
            if ( mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

}
