/*
 * Builds the home screen from its view binding: a six-page image slider, six tiles that each start
 * one screen through open, and a list of study programs read once from the app's programs.json
 * asset. The activity is also the program list's listener, so each card's buttons call back here
 * and are shown through the MyPopup and MyHtml helpers made in onCreate. An update check is
 * started as the last step of onCreate.
 */
package com.ixrevan.amucta;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrevan.amucta.adapter.ProgramAdapter;
import com.ixrevan.amucta.adapter.SliderAdapter;
import com.ixrevan.amucta.data.model.Program;
import com.ixrevan.amucta.databinding.ActivityMainBinding;
import com.ixrevan.amucta.helpers.MyHtml;
import com.ixrevan.amucta.helpers.MyPopup;
import com.ixrevan.amucta.helpers.UpdateChecker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the picture slider, the tiles that open each screen and the study programs.
 */
public class MainActivity extends AppCompatActivity implements ProgramAdapter.OnProgramListener {
    ActivityMainBinding binding;
    private MyPopup popup;
    private MyHtml html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The helpers exist before the adapter is attached, because onViewFee, onViewRequirements
        // and onView use them as soon as a card's button is pressed.
        popup = new MyPopup(this);
        html = new MyHtml(this);

        // Slide order is page order, so the first page shows slide0.
        binding.imageSlider.setAdapter(new SliderAdapter(new int[]{R.drawable.slide0, R.drawable.slide1,
                R.drawable.slide2, R.drawable.slide3, R.drawable.slide4, R.drawable.slide5}));

        binding.simsBtn.setOnClickListener(v -> open(SimsActivity.class));
        binding.oas.setOnClickListener(v -> open(OasActivity.class));
        binding.website.setOnClickListener(v -> open(WebsiteActivity.class));
        binding.library.setOnClickListener(v -> open(Library.class));
        binding.recruitment.setOnClickListener(v -> open(Recruitment.class));
        binding.staffPortal.setOnClickListener(v -> open(Staff.class));

        // RecyclerView shows nothing without a layout manager; a linear one stacks the program
        // cards vertically.
        binding.programRecycler.setLayoutManager(new LinearLayoutManager(this));
        // loadPrograms runs once here on the main thread, and this activity is passed both as the
        // context and as the listener for every card's buttons.
        binding.programRecycler.setAdapter(new ProgramAdapter(this, loadPrograms(), this));

        UpdateChecker.checkForUpdate(this);
    }

    /**
     * Starts the given screen of this app with no extras.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /** Reads assets/programs.json, an array whose keys are Program's field names. */
    private List<Program> loadPrograms() {
        // On any read or parse failure the catch below drops the error and returns this list as
        // filled so far: empty if the asset is missing, or only the leading entries if a later
        // element is not an object.
        List<Program> programs = new ArrayList<>();
        try (InputStream in = getAssets().open("programs.json")) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Program program = new Program();
                // optString gives an empty string for a missing key, so an entry with, say, no
                // fees key still loads and shows empty fees text.
                program.setId(o.optString("id"));
                program.setName(o.optString("name"));
                program.setShortName(o.optString("shortName"));
                program.setLevelName(o.optString("levelName"));
                program.setDuration(o.optString("duration"));
                program.setEntryRequirements(o.optString("entryRequirements"));
                program.setFees(o.optString("fees"));
                program.setDescription(o.optString("description"));
                program.setAccreditationYear(o.optString("accreditationYear"));
                programs.add(program);
            }
        } catch (Exception ignored) {}
        return programs;
    }

    @Override
    public void onViewFee(Program program) {
        // The title is the program name plus a suffix, and the fees string is handed to MyHtml as
        // the content to render.
        html.render(program.getName() + " - Fees", program.getFees());
    }

    @Override
    public void onViewRequirements(Program program) {
        html.render(program.getName() + " - Entry requirements", program.getEntryRequirements());
    }

    @Override
    public void onView(Program program, int position) {
        // position is not used; the popup shows only the program's name and description.
        popup.show(program.getName(), program.getDescription());
    }
}
