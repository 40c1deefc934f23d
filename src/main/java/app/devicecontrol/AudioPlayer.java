/*
 * Writes recorded audio bytes to a file in a per-instance session directory on app storage, plays
 * that file through a shared MediaPlayer, and sends a custom ringtone request to the device API.
 * Playback and the request each run as a task on an RxThread, with the request's result posted to
 * a Handler. cancelRingUpload stops and releases the player and deletes the session directory, so
 * the files writeBytesToFile has written for this instance go with it. The player field is shared
 * by the background task and cancelRingUpload; both lock on the instance, and uploadRingData
 * creates a new player if cancel left the field null.
 */
package app.devicecontrol;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.care.common.utils.ExternalUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import config2.DeviceApi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

/**
 * 播放audio数据并提交自定义铃声的功能类
 **/
public class AudioPlayer implements RingUploadCallbacks {
    /**
     * Runs each task built by uploadRingData and uploadRingRequest off the caller's thread.
     */
    private RxThread rxThread = new RxThread();
    private final int timeout = 45 * 1000;
    /**
     * Guarded by this instance's lock; cancelRingUpload sets it to null and uploadRingData creates
     * a new one on its next run.
     */
    MediaPlayer player = new MediaPlayer();
    ArrayList<String> tempPaths = new ArrayList<>();
    /**
     * Random for each instance and used as the name of the directory that writeBytesToFile fills
     * and cancelRingUpload deletes, so two instances never write into the same folder.
     */
    UUID sessionId = UUID.randomUUID();

    @Override
    public void cancelRingUpload() {
        try {
            // The player is stopped if playing, then released and set to null; uploadRingData
            // creates a new one only when the field is null.
            synchronized (this) {
                if (player != null) {
                    if (player.isPlaying())
                        player.stop();
                    player.release();
                    player = null;
                }
            }
            // Runs outside the lock and after the player is released, so the file the player was
            // reading is no longer in use when its directory is removed; any exception is only
            // printed.
            ExternalUtil.deleteDirectory(SDCardUtil.getAppSDCardPath() + "/" + sessionId.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadRingData(final byte[] audioData, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                LogHelper.d("AudioPlayer", "playSound.doTask begin, audio data length:" + audioData.length, null);
                synchronized (AudioPlayer.this) {
                    if(player == null)
                        player = new MediaPlayer();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        String path = writeBytesToFile(audioData);
                        LogHelper.d("AudioPlayer", "CustonRingRecordModel, path:" + path, null);
                        // reset puts a player that may have played an earlier clip back into the
                        // idle state, which MediaPlayer requires before setDataSource.
                        player.reset();
                        player.setDataSource(path);
                        // prepare blocks until the file is ready, which is acceptable here because
                        // the task runs on a background thread.
                        player.prepare();
                        player.start();
                    }
                    catch (Exception e)
                    {
                        LogHelper.d("AudioPlayer", "playSound.doTask, exception...", null);
                        e.printStackTrace();
                        throw new BusinessException(e);
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void uploadRingRequest(final String sn, final int channel, final UploadRingRequest request, final Handler handler){
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                final DeviceEntity deviceEntity = DeviceEntityExtensionKt.getDeviceEntityBySnFromDB(sn);
                String ch = "";
                if (deviceEntity != null && deviceEntity.isNVRDevice() && channel!=-1) {
                    ch = String.valueOf(channel);
                }
                if (deviceEntity != null && deviceEntity.isPaasDevice() && deviceEntity.hasAbility("CustomReply")) {
                    request.setRelateType(Device.RelateType.quickReply);
                }

                boolean result = DeviceApi.addDeviceRingtone(sn, ch, request);
                LogUtil.d("jdoe", "addRingtoneSound result:"+result+"--handler:"+handler);
                // With no handler the result is only logged.
                if(handler != null)
                    handler.obtainMessage(1, result).sendToTarget();

            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }


    /**
     * Makes sure the session directory exists, creates a file named after the current time in
     * milliseconds, and copies the bytes into it in chunks of 1024. Failures while creating the
     * directory or the empty file are only printed; a failure during the copy is rethrown. For
     * example, 2500 bytes are written as 1024, 1024 and 452.
     */
    public String writeBytesToFile(byte[] audioData) throws IOException {
        OutputStream output = null;
        InputStream input = null;
        String tpPath = null;
        try
        {
            tpPath = SDCardUtil.getAppSDCardPath() + "/" + sessionId.toString();
            File tp = new File(tpPath);
            if (!tp.exists()){
                tp.mkdirs();
            }
        }
        catch (Exception e)
        {
            LogHelper.d("AudioPlayer", "writeBytesToFile, failed to create tmp file, exception...", null);
            e.printStackTrace();
        }
        String fileName = tpPath + "/" +System.currentTimeMillis();
        LogHelper.d("AudioPlayer", "writeBytesToFile, final path:" +fileName, null);
        File myFilePath = new File(fileName);
        if (!myFilePath.exists()){

            try {
                myFilePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            output = new FileOutputStream(fileName);
            input = new ByteArrayInputStream(audioData);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
        finally {
            // Both streams are closed whether or not the copy threw.
            IOUtils.closeQuietly(output);
            IOUtils.closeQuietly(input);
        }
        // 写入成功后返回文件路径
        return fileName;
    }

}
