package operation.wxzd.com.operation.common;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Starts zxing's scanner for QR codes. The result comes back to the activity's onActivityResult
 * under IntentIntegrator.REQUEST_CODE.
 */
public class QRCode {

    public static void startQRCodeActivity(Activity activity) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        // The manifest lets the capture screen follow the sensor, so the orientation is not locked.
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }
}
