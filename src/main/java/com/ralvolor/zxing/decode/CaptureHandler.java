/*
 * Coordinates one barcode scan across two threads. The constructor builds decode hints, starts a
 * background HandlerThread running a DecodeHandler, starts the camera preview and asks for the
 * first frame, which the camera delivers to DecodeHandler as a DECODE message. DecodeHandler
 * replies on the main thread with DECODE_FAILED, which triggers another one-shot frame request, or
 * with DECODE_SUCCEEDED carrying the result and a thumbnail, which ends the loop.
 * CameraManager.init must have run first, since get() is dereferenced here.
 */
package com.ralvolor.zxing.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralvolor.zxing.QRScanFragment;
import com.ralvolor.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs a scan on the main thread: starts the preview, has each preview frame decoded on a
 * background thread, hands the first result to the fragment and asks for another frame after
 * every frame without a code. quit stops it.
 */
public final class CaptureHandler extends Handler {

    /**
     * DECODE is handled on the decode thread; the other two codes come back to this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final QRScanFragment fragment;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Read and written only on the main looper. Once it is false it is never set true again, so
     * replies that arrive after a success or after quit are dropped.
     */
    private boolean running = true;

    /**
     * Null formats mean QR codes; a null character set leaves the guess to the reader.
     */
    public CaptureHandler(QRScanFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper whatever thread constructs it, so fragment callbacks run on the
        // UI thread.
        super(Looper.getMainLooper());
        this.fragment = fragment;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list falls back to QR codes only.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // getLooper waits until the started thread has a looper, which is why start comes first.
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
        // The preview must be running before the frame request, because requestPreviewFrame does
        // nothing unless the camera is previewing.
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        // The viewfinder is redrawn each time a frame is requested.
        fragment.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            // The Result comes in obj and the thumbnail bitmap in the message's Bundle under
            // "barcode".
            fragment.handleDecode((Result) message.obj, message.getData().getParcelable("barcode"));
        } else if (message.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    public void quit() {
        running = false;
        CameraManager.get().stopPreview();
        // Pending decode work is discarded. A reply already posted, or one posted by a decode
        // still in progress, is removed below or dropped by running being false.
        decodeThread.quit();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /**
     * Decodes the frames on the decode thread and answers the capture handler.
     */
    private static final class DecodeHandler extends Handler {

        private final Handler captureHandler;
        /**
         * One reader serves every frame on the decode thread; the reset in finally clears its
         * state after each attempt, whether or not it succeeded.
         */
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, Handler captureHandler, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.captureHandler = captureHandler;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what != DECODE) {
                return;
            }
            // The whole frame is the crop: offsets 0,0 with the full width arg1 and height arg2,
            // and no horizontal flip. The bytes are read as the luminance plane of the YUV frame.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj,
                    message.arg1, message.arg2, 0, 0, message.arg1, message.arg2, false);
            Result result = null;
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                reader.reset();
            }
            // A frame without a code answers DECODE_FAILED, which makes the main thread request
            // the next frame.
            if (result == null) {
                captureHandler.sendEmptyMessage(DECODE_FAILED);
                return;
            }
            Message success = captureHandler.obtainMessage(DECODE_SUCCEEDED, result);
            // The greyscale, downscaled ARGB ints are passed to createBitmap with the row stride
            // equal to the thumbnail width.
            int[] pixels = source.renderThumbnail();
            int width = source.getThumbnailWidth();
            int height = source.getThumbnailHeight();
            success.getData().putParcelable("barcode",
                    Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888));
            success.sendToTarget();
        }
    }
}
