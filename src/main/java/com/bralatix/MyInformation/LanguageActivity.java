/*
 * Screen for choosing the app language from a list and saving the choice. onCreate reads five
 * string arrays from resources and turns the current AppConfig.language into selectedIndex. It
 * then gives the activity to LanguageAdapter, which builds the list. Back clicks go to
 * LanguageFinishClickListener and save clicks go to LanguageSaveListener; both receive the
 * activity. The package-private state (selectedIndex, checkedIcons, selectedView, helper, bridge,
 * screenWidth) can be reached from those same-package classes.
 */
package com.bralatix.MyInformation;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.ui.dialog.ConfirmDialog;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.Language;
import com.rocomo.R;

import java.util.ArrayList;

public class LanguageActivity extends BaseActivity {
    private ImageButton backButton;
    private ListView languageListView;
    private TextView saveTextView;
    LayoutInflater inflater;
    private LanguageAdapter adapter;

    String[] languageNames, languageTitles, languageTypes, languageYes,
            languageNo;
    ArrayList<ImageView> checkedIcons = new ArrayList<ImageView>();
    View selectedView = null;
    AppPreferences helper;
    /**
     * Row index of the current language, 0 to 4. A language value that matches none of the five
     * constants leaves the field at its default of 0, so the first row looks selected.
     */
    int selectedIndex;

    ConfirmDialog bridge;
    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_config_language_activity);

        backButton = (ImageButton) findViewById(R.id.backBtn);
        languageListView = (ListView) findViewById(R.id.languageListView);
        saveTextView = (TextView) findViewById(R.id.saveTv);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        languageNames = getResources().getStringArray(R.array.myinformation_language);
        languageTitles = getResources().getStringArray(R.array.myinformation_language_title);
        languageYes = getResources().getStringArray(R.array.myinformation_language_yes);
        languageNo = getResources().getStringArray(R.array.myinformation_language_no);
        languageTypes = getResources().getStringArray(R.array.myinformation_language_type);
        helper = new AppPreferences(this);

        // The constants map in order to rows, e.g. Language.THIRD gives selectedIndex 2.
        if (AppConfig.language == Language.FIRST) {
            selectedIndex = 0;
        } else if (AppConfig.language == Language.SECOND) {
            selectedIndex = 1;
        } else if (AppConfig.language == Language.THIRD) {
            selectedIndex = 2;
        } else if (AppConfig.language == Language.FOURTH) {
            selectedIndex = 3;
        } else if(AppConfig.language == Language.FIFTH){
            selectedIndex=4;
        }

        // The adapter is created only after the arrays and selectedIndex are filled, so whatever
        // it reads from the activity is ready by then.
        adapter = new LanguageAdapter(this);
        languageListView.setAdapter(adapter);

        backButton.setOnClickListener(new LanguageFinishClickListener(this));
        saveTextView.setOnClickListener(new LanguageSaveListener(this));
        bridge = new ConfirmDialog(this);

        // Screen width in pixels from the default display, stored for the classes that get this
        // activity.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back-key handling as the other screens in this package: the first press closes with
        // a slide, and repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_left_in,
                    R.anim.slide_right_out);
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
