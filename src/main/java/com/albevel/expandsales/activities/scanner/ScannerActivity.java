package com.albevel.expandsales.activities.scanner;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.albevel.expandsales.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * QR / barcode scanner started for a result by the GRN, gate-pass, catalogue and asset screens.
 * Each camera preview frame is decoded with ZXing; the first code read goes back to the caller
 * under the extra "qr_code" with RESULT_OK. Back or close returns RESULT_CANCELED.
 */
public class ScannerActivity extends AppCompatActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = "ScannerActivity";

    private Camera mCamera;
    private SurfaceView svPreview;
    private ImageButton ibBack;
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);

        svPreview = findViewById(R.id.sv_preview);
        ibBack = findViewById(R.id.ib_back);
        svPreview.getHolder().addCallback(this);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mCamera = Camera.open();
            mCamera.setPreviewCallback(this);
            // A surface kept over a pause gets no surfaceCreated, so the preview restarts here.
            if (svPreview.getHolder().getSurface().isValid()) {
                surfaceCreated(svPreview.getHolder());
            }
        } catch (Exception e) {
            Log.e(TAG, "Camera not available: " + e);
            mCamera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            }
        } catch (Exception e) {
            Log.e(TAG, "surfaceCreated: " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Decodes one NV21 preview frame; frames without a readable code are skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (isFinishing() || data == null) {
            return;
        }
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Intent intent = new Intent();
            intent.putExtra("qr_code", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            // No code in this frame.
        } finally {
            mReader.reset();
        }
    }
}
