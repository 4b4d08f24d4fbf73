// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning): the served scanner needs
// an Android-only native library, so this one decodes the image's bitmap with ZXing
// (com.google.zxing:core). It reads QR codes, the one format the app asks for.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanner {
    private final BarcodeScannerOptions options;
    private volatile boolean closed;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    /**
     * Decodes on the calling thread; the task's listeners run on the main looper. QR codes are read
     * in any orientation, so the image's rotation needs no turning here.
     */
    public Task<List<Barcode>> process(InputImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        // Only QR codes are decoded here, so options naming other formats that ML Kit reads give
        // an empty list.
        if (!options.hasFormat(Barcode.FORMAT_QR_CODE)) return Tasks.forResult(Collections.emptyList());

        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<Barcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new QRCodeMultiReader().decodeMultiple(binaryBitmap, hints)) {
                // Only the text is kept; ML Kit's Barcode also has the format, raw value and
                // bounds.
                barcodes.add(new Barcode(result.getText()));
            }
        } catch (NotFoundException e) {
            // no code in the image: an empty list
        }
        return Tasks.forResult(barcodes);
    }

    public void close() {
        closed = true;
    }
}
