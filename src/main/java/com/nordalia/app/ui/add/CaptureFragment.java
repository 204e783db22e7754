/*
 * Scans a QR code, either live from the camera preview or from a picture chosen in the gallery,
 * and returns its text to the calling activity. Camera setup waits for the preview surface:
 * onResume opens the camera at once if the surface exists, otherwise surfaceCreated does it, and
 * initCamera then starts a CaptureActivityHandler. onPause turns the torch off, quits the handler
 * and closes the driver. Both paths end in handleDecode, which beeps and vibrates, puts the text
 * and the fragment arguments into the result extras, and finishes the activity.
 */
package com.nordalia.app.ui.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.model.zxing.camera.CameraManager;
import com.nordalia.app.model.zxing.decoding.CaptureActivityHandler;
import com.nordalia.app.model.zxing.decoding.InactivityTimer;
import com.nordalia.app.model.zxing.decoding.RGBLuminanceSource;
import com.nordalia.app.model.zxing.view.ViewfinderView;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.utils.ZeroUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 功能：自定义扫码界面
 */
public class CaptureFragment extends BaseFragment implements SurfaceHolder.Callback {

    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;

    /**
     * Extras key for the decoded text; ChoiceDeviceFragment reads the scan result under this same
     * key.
     */
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    private static final int REQUEST_GET_IMAGE = 3001;// 选择图库

    /**
     * Passed to MediaPlayer.setVolume for both channels, on its 0 to 1 scale.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    private Bitmap scanBitmap;
    @BindView(R.id.scanner_view)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinder_content)
    ViewfinderView viewfinderView;
    @BindView(R.id.iv_switch_light)
    ImageView ivSwitchLight;


    /**
     * True while the preview surface exists. It is set in surfaceCreated and cleared in
     * surfaceDestroyed, and onResume checks it to decide whether the camera can open at once.
     */
    private boolean hasSurface;
    /**
     * Filled only by the torch methods, from CameraManager, on the first toggle after each resume;
     * onPause sets it back to null.
     */
    private Camera camera;
    /**
     * Null until initCamera opens the driver, and null again after onPause quits it, so getHandler
     * can return null.
     */
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;

    private boolean isOpenFlashLamp;//true为打开闪光灯，false为关闪光灯
    private Camera.Parameters parameter;
    /**
     * decodeFormats and characterSet are reset to null on every resume and passed that way to each
     * new CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;

    /**
     * Rewinds the beep after it plays, so the next start() plays it again from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = mediaPlayer -> mediaPlayer.seekTo(0);

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public static CaptureFragment newInstance() {
        CaptureFragment fragment = new CaptureFragment();
        return fragment;
    }

    /**
     * Stores the product under the key "Product". handleDecode copies these arguments into the
     * result, and ChoiceDeviceFragment reads the product back from there.
     */
    public static CaptureFragment newInstance(IFragmentParams<Product> params) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Product", params.params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // 初始化 CameraManager
        CameraManager.init(mActivity.getApplicationContext());
        // No surface is assumed until surfaceCreated reports one.
        hasSurface = false;
        // Created once here and shut down in onDestroy; handleDecode notifies it on each result.
        inactivityTimer = new InactivityTimer(mActivity);
    }

    private void selectImage() {
        // The chosen image comes back to onActivityResult under REQUEST_GET_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GET_IMAGE);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_switch_light})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.tv_right:
                selectImage();
                break;
            case R.id.iv_switch_light:
                // Each lamp method flips the flag itself, so successive taps alternate between on
                // and off.
                if (isOpenFlashLamp) {
                    closeFlashLamp();
                } else {
                    openFlashLamp();
                }
                break;
        }
    }

    private void openFlashLamp() {
        // The camera and its parameters are fetched only after the driver is open. The same
        // parameters object is reused for later toggles until onPause clears camera and the next
        // toggle reads them again.
        if (camera == null) {
            camera = CameraManager.get().getCamera();
            parameter = camera.getParameters();
        }
        ivSwitchLight.setImageResource(R.mipmap.scan_flashlight_open);
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameter);
        // The flag is flipped rather than set to true, so it stays correct because onClick calls
        // this only while the flag is false.
        isOpenFlashLamp = !isOpenFlashLamp;
    }

    private void closeFlashLamp() {
        if (camera == null) {
            camera = CameraManager.get().getCamera();
            parameter = camera.getParameters();
        }
        ivSwitchLight.setImageResource(R.mipmap.scan_flashlight_close);
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameter);
        isOpenFlashLamp = !isOpenFlashLamp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CommonActivity hands each result on a second time, under the code the activity's result
        // registry made for it; only the picked image's own code is decoded, so it beeps once.
        if (requestCode == REQUEST_GET_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // Turns the returned content Uri into a file path. An empty path makes scanningImage
            // return null, and handleDecode then does nothing.
            String imagePath = ZeroUtils.getRealFilePath(mActivity, data.getData());
            handleDecode(scanningImage(imagePath), null);
        }
    }

    /**
     * Reads a QR code from the image file at path. Returns null for an empty path, for a file that
     * cannot be decoded into a bitmap, or when no valid code is found.
     */
    private Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        // With inJustDecodeBounds set, this call returns no bitmap and only fills options with the
        // image size.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // Scales the image to about 200 pixels high. An image 1000 pixels high gives 1000/200 = 5.
        // One 150 pixels high gives 0, which the next line raises to 1, so it loads at full size.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null)
            return null;
        // The bitmap is binarized with HybridBinarizer and read by QRCodeReader with the UTF8
        // hint, so only QR codes are recognised on this path.
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            // Each of the three decode exceptions is printed and falls through to the null return
            // below.
            return reader.decode(bitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理扫描结果
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        if (rawResult == null)
            return;

        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = rawResult.getText();
        if (TextUtils.isEmpty(resultString)
                || resultString.equals("")) {
            // Empty text sets no result before the activity finishes.
            ToastUtils.show(R.string.scan_fail);
        } else {
            Intent intent = new Intent();
            // The result goes into the fragment arguments, which already hold "Product" from
            // newInstance(params); newInstance() gives none, so a new Bundle takes it.
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            bundle.putString(INTENT_EXTRA_KEY_QR_SCAN, resultString);
            intent.putExtras(bundle);
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
        mActivity.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The torch goes off before the driver closes, and closeFlashLamp also flips the flag back
        // to false.
        if (isOpenFlashLamp) {
            closeFlashLamp();
        }
        // The handler is quit and dropped, so initCamera builds a new one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        // The driver released that camera; the torch fetches the one opened on the next resume.
        camera = null;
    }

    @Override
    public void onDestroy() {
        // The inactivity timer and the beep player last for the whole fragment, while the camera
        // is released on every pause.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera reopens now. Otherwise this fragment
        // registers for surfaceCreated, which opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        // The beep is allowed only in normal ringer mode. Silent or vibrate mode turns it off, but
        // vibration stays on.
        AudioManager audioService = (AudioManager) mActivity
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // The player is built at most once and reused on later resumes, because it is released
        // only in onDestroy.
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated callback from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        // The preview is stopped here only if a torch toggle has fetched the camera since the last
        // pause.
        if (camera != null) {
            CameraManager.get().stopPreview();
        }
    }

    private void initBeepSound() {
        // If the beep is off at the first resume, no player is made. A later resume in normal
        // ringer mode makes it then.
        if (playBeep && mediaPlayer == null) {
            mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On a failed load the player is dropped, so playBeepSoundAndVibrate skips the
                // sound.
                mediaPlayer = null;
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the camera fails to open, the method returns without a handler, so live scanning does
        // not start; the gallery path still works.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // A handler left from an earlier call is kept rather than replaced.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * 播放提示音
     */
    private void playBeepSoundAndVibrate() {
        // The sound needs both playBeep and a prepared player. Vibration of VIBRATE_DURATION
        // milliseconds follows every decode, since onResume always sets vibrate.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_scanner;
    }
}
