/*
 * Collects five house details by tapping rows, each opening a text prompt or a list picker. It
 * then saves them through DiaryModel.saveDiary, which runs on an io thread and delivers its result
 * on the main thread. The intent's diary id and edit flag decide the button label, whether the
 * city is prefilled, whether an id is sent and whether the note editor opens afterward. The saving
 * disposable guards against a second save while one is in flight, and onDestroy disposes it along
 * with the unbinder.
 */
package com.selsavex.zixun.ui.diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavavo.o2o.R;
import com.selsavex.zixun.DiaryModel;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.diary.DiaryDetailEntity;

import java.util.HashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The first step of a decoration diary: the house's area, style, house type, budget and city. A
 * new diary is created with them and its first note opens in the editor; for an existing diary
 * (opened from its management page) they are saved. Either way the caller gets RESULT_OK.
 */
public class DiaryCreationActivity extends AppCompatActivity {

    private static final String KEY_DIARY_ID = "DIARY_ID";
    private static final String KEY_EDIT = "EDIT";

    private Unbinder unbinder;
    private Disposable saving;
    private String diaryId;
    private boolean edit;

    /**
     * newIntent and the two-argument createIntent both open create mode; only the three-argument
     * form with edit set to true gives save mode.
     */
    public static Intent newIntent(Context context, String diaryId) {
        return createIntent(context, diaryId, false);
    }

    public static Intent createIntent(Context context, String diaryId) {
        return createIntent(context, diaryId, false);
    }

    public static Intent createIntent(Context context, String diaryId, boolean edit) {
        Intent intent = new Intent(context, DiaryCreationActivity.class);
        intent.putExtra(KEY_DIARY_ID, diaryId);
        intent.putExtra(KEY_EDIT, edit);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_creation);
        unbinder = ButterKnife.bind(this);
        diaryId = getIntent().getStringExtra(KEY_DIARY_ID);
        // Absent extras give a null id and create mode.
        edit = getIntent().getBooleanExtra(KEY_EDIT, false);
        ((TextView) findViewById(R.id.tv_diary_creation_submit))
                .setText(edit ? R.string.diary_creation_save : R.string.diary_creation_next);
        // Only create mode prefills the city, and only when a city is stored. The check reads
        // getCity, but the text shown is getCityName.
        if (!edit && !TextUtils.isEmpty(UserManager.getCity())) {
            ((TextView) findViewById(R.id.item5)).setText(UserManager.getCityName());
        }
    }

    public void back() {
        finish();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item1) {
            // Area and budget accept decimals such as 89.5; the city is free text.
            askText((TextView) v, R.string.diary_creation_area, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (id == R.id.item2) {
            choose((TextView) v, R.array.diary_creation_styles);
        } else if (id == R.id.item3) {
            choose((TextView) v, R.array.diary_creation_house_types);
        } else if (id == R.id.item4) {
            askText((TextView) v, R.string.diary_creation_budget, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (id == R.id.item5) {
            askText((TextView) v, R.string.diary_creation_city, InputType.TYPE_CLASS_TEXT);
        } else if (id == R.id.container1) {
            save();
        }
    }

    /**
     * The prompt starts from the row's current text, so reopening it edits the value. OK stores
     * the trimmed input; cancel leaves the row unchanged.
     */
    private void askText(final TextView target, int title, int inputType) {
        final EditText input = new EditText(this);
        input.setInputType(inputType);
        input.setText(target.getText());
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> target.setText(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void choose(final TextView target, int itemsRes) {
        final String[] items = getResources().getStringArray(itemsRes);
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> target.setText(items[which]))
                .show();
    }

    /**
     * The text is trimmed, so a row of spaces counts as empty in save.
     */
    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    private void save() {
        // A tap while a save is in flight is ignored; saving goes back to null on both success and
        // error.
        if (saving != null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("area", text(R.id.item1));
        params.put("style", text(R.id.item2));
        params.put("house_type", text(R.id.item3));
        params.put("budget", text(R.id.item4));
        params.put("city", text(R.id.item5));
        // All five values are required, and the first empty one stops the save with a single
        // toast. The id is added after this loop, so it is not part of the check.
        for (Object value : params.values()) {
            if (TextUtils.isEmpty((String) value)) {
                ToastUtils3.show(getString(R.string.diary_creation_missing));
                return;
            }
        }
        // The id is sent whenever the intent carried one, in create mode as well as edit mode.
        if (!TextUtils.isEmpty(diaryId)) {
            params.put("id", diaryId);
        }
        saving = new DiaryModel().saveDiary(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaved, error -> {
                    saving = null;
                    ToastUtils3.show(getString(R.string.diary_creation_failed));
                });
    }

    private void onSaved(DiaryDetailEntity saved) {
        saving = null;
        // This falls back to the intent's id when the response has no item, so a create with no id
        // in either place closes without opening the editor.
        String savedId = saved != null && saved.getItem() != null ? saved.getItem().getId() : diaryId;
        if (!edit && !TextUtils.isEmpty(savedId)) {
            startActivity(DiaryEditActivity.Companion.createIntent(this, savedId, ""));
        }
        // The caller gets RESULT_OK in both modes, whether or not the editor was started.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late result from reaching onSaved after the activity is gone.
        if (saving != null) {
            saving.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
