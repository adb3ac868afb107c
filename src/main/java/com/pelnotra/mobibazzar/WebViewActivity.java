/*
 * Displays a web view filled from an inline HTML string. The page embeds one fixed YouTube watch
 * page as a Flash object, 499 by 600 pixels. The content is loaded as UTF-8 text/html with no base
 * or history URL.
 */
package com.pelnotra.mobibazzar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        WebView video = this.findViewById(R.id.webview);
        video.loadDataWithBaseURL(null,"<html>" +
                " <body>" +
                " <embed src=\"https://www.youtube.com/watch?v=1Op2ucna0yc\";" +
                " type=application/x-shockwave-flash width=499 height=600>" +
                " </embed>" +
                " </body>" +
                " </html>", "text/html", "UTF-8", null);
    }

}
