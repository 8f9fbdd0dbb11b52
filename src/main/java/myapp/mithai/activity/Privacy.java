/*
 * Loads the URL in Global_class.Privacy into a WebView during onCreate, so that value must be set
 * before this screen starts; the plain WebViewClient keeps followed links inside the view rather
 * than opening a browser.
 */
package myapp.mithai.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import myapp.mithai.R;
import myapp.mithai.custom.Global_class;

public class Privacy extends AppCompatActivity {

    WebView webPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        webPrivacy = findViewById(R.id.webPrivacy);
        webPrivacy.setWebViewClient(new WebViewClient());
        webPrivacy.loadUrl(Global_class.Privacy);
    }
}
