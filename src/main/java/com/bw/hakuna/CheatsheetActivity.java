/*
 * Shows the cheatsheet layout of the task stored in CurrentTask, titled with the "title" extra
 * from the starting intent, and closes on the first finger lift anywhere on the screen.
 */
package com.bw.hakuna;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewStub;

/**
 * Display a cheatsheet.
 */
public class CheatsheetActivity extends Activity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch stops here instead of reaching the views: ACTION_UP finishes the activity,
        // and all other actions return false without being dispatched.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cheatsheet);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String title = extras.getString("title");
        setTitle(title + " - " + getTitle());

        assert CurrentTask.getInstance().cheatsheet_id != -1;
        ViewStub stub = (ViewStub) findViewById(R.id.cheatsheet_stub);
        // The stub needs its layout before inflate; the id comes from the fragment that
        // MainActivity selected last.
        stub.setLayoutResource(CurrentTask.getInstance().cheatsheet_id);
        stub.inflate();
    }
}
