/*
 * Inflates the settings layout and wires its three rows once the view exists. One row opens
 * WhatsAppActivity, one opens ValuationActivity, and one passes the current activity to
 * FeedbackHelper.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mp4mp3.R;
import com.torlabex.whatsapp.emoji.ui.ValuationActivity;
import com.torlabex.whatsapp.emoji.ui.WhatsAppActivity;

import base.BaseFragment;

import helper.FeedbackHelper;

/**
 * The settings list: the WhatsApp tools, rating the app and sending feedback.
 */
public class WASettingFragment extends BaseFragment {
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wa_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call runs before the rows are wired, keeping the base class's setup first.
        super.onViewCreated(view, savedInstanceState);
        // Rows are wired here, not in createContentView, so each lookup runs against the inflated
        // view. Clicks can only arrive while that view is shown.
        view.findViewById(R.id.waItemView).setOnClickListener(v -> startActivity(new Intent(getContext(), WhatsAppActivity.class)));
        view.findViewById(R.id.rateItemView).setOnClickListener(v -> startActivity(new Intent(getContext(), ValuationActivity.class)));
        view.findViewById(R.id.bugItemView).setOnClickListener(v -> FeedbackHelper.openFeedback(getActivity()));
    }
}
