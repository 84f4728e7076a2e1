/*
 * Stand-in for play-services-oss-licenses' OssLicensesMenuActivity, which no registry here serves.
 * A plain screen that lists the open-source libraries the build uses, one row each.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {

    /** The libraries of the build (pom.xml), with the licence each is published under. */
    static final String[] LIBRARIES = {
            "AndroidX (appcompat, biometric, constraintlayout, core, fragment, lifecycle, recyclerview, room, work, ...) - Apache License 2.0",
            "Material Components for Android - Apache License 2.0",
            "Firebase Cloud Messaging and Google Play services tasks - Apache License 2.0",
            "Kotlin standard library - Apache License 2.0",
            "RxJava 2 and RxAndroid - Apache License 2.0",
            "Retrofit, OkHttp, Picasso, Otto - Apache License 2.0",
            "Gson - Apache License 2.0",
            "ButterKnife - Apache License 2.0",
            "Lottie for Android - Apache License 2.0",
            "Material Calendar View - MIT License",
            "ThreeTen backport - BSD 3-Clause License",
            "Apache Commons Lang - Apache License 2.0",
            "JSR 305 annotations, javax.inject - Apache License 2.0",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
