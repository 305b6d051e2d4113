// Stand-in for qrcodelib's io.github.xudaojie.qrcodelib.CaptureActivity (not on Maven Central): no camera scanning here, so the code is typed or pasted and handed to handleResult.
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public abstract class CaptureActivity extends Activity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint("QR code text");
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> handleResult(input.getText().toString()));
        layout.addView(input);
        layout.addView(ok);
        setContentView(layout);
    }

    /** The text of a scanned (here: typed) code. */
    protected abstract void handleResult(String result);

    /** Ready for the next code. */
    protected void restartPreview() {
        input.setText("");
    }
}
