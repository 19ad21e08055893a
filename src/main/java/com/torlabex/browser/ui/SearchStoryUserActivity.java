/*
 * Lets the user filter a list of story users by name. The list arrives as the "userList" intent
 * extra, and the screen closes at once if that extra is missing or empty. Text changes reach
 * ActivityTextWatcher, and filterUsers rebuilds the adapter's items from the full extra on every
 * call. The soft keyboard is hidden on stop and on finish. Releasing the back key closes the
 * screen without animation.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.browser.stories.Stories;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.ActivityTextWatcher;
import unnamed.BaseActivity;
import unnamed.SearchStoryUserClickListener;
import unnamed.SearchStoryUserPostRunnable;
import unnamed.UserListAdapter;

public class SearchStoryUserActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public EditText searchInput;
    public View clearView;
    public View clearClickView;

    public UserListAdapter adapter;

    @Override
    public final boolean isToolbarShown() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789521));

        searchInput = findViewById(NPFog.d(2114462469));
        clearView = findViewById(NPFog.d(2114462338));
        recyclerView = findViewById(NPFog.d(2114463372));
        // Uses the same id as clearView, so both fields hold one view, and index 29 tells the
        // shared listener which action to run.
        clearClickView = findViewById(NPFog.d(2114462338));

        clearClickView.setOnClickListener(new SearchStoryUserClickListener(this, 29));

        List<Stories.User> userList = (List<Stories.User>) getIntent().getSerializableExtra("userList");
        // CollectionUtils.isEmpty treats null as empty, so a missing extra also closes the screen.
        // The return stops the adapter from being set up on a finishing activity.
        if (CollectionUtils.isEmpty(userList)) {
            finish();
            return;
        }

        searchInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        searchInput.addTextChangedListener(new ActivityTextWatcher(this, 14));
        // The Handler is created on the thread running onCreate, so the runnable runs later on
        // that thread, after onCreate has returned.
        new Handler().post(new SearchStoryUserPostRunnable(this, 28));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // host and items are set directly on the adapter before it is attached to the
        // RecyclerView.
        UserListAdapter userListAdapter = new UserListAdapter(7);
        userListAdapter.host = this;
        userListAdapter.items = userList;
        adapter = userListAdapter;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // An empty key matches every user, so the full list is shown initially.
        filterUsers("");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hides the keyboard when the screen stops. The null check covers getSystemService
        // returning no InputMethodManager.
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    @Override
    public final void finish() {
        // The keyboard is hidden before super.finish(), while searchInput's window token still
        // belongs to the visible window.
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    public final void filterUsers(String key) {
        // The list is read again from the intent on each call, so every filter starts from the
        // full list and never from an earlier filtered result.
        List<Stories.User> userList = (List<Stories.User>) getIntent().getSerializableExtra("userList");
        List<Stories.User> filterUserList = new ArrayList<>();
        for (Stories.User user : userList) {
            // Only the user's name is lowercased; the key is matched as given. Example: key "an"
            // keeps "Anna", because "anna" contains "an". An empty key keeps everyone.
            if (TextUtils.isEmpty(key) || user.name.toLowerCase().contains(key)) {
                filterUserList.add(user);
            }
        }
        adapter.items = filterUserList;
        // A new list is assigned on every call, so the whole list is redrawn through
        // notifyDataSetChanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Acting only on the release of a non-repeated back key means one press causes one finish.
        // Returning true consumes the event, so the default back handling does not also run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
