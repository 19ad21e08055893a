package quickclean;

import android.content.Intent;
import android.os.Bundle;

import com.mp4mp3.R;

import base.BaseActivity;

/**
 * Shown before the first quick clean: tells what it does, and its button opens the cleaner.
 */
public class QuickCleanGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_clean_guide_activity);
        findViewById(R.id.quick_clean_start_btn).setOnClickListener(v -> {
            startActivity(new Intent(this, QuickCleanActivity.class));
            finish();
        });
    }
}
