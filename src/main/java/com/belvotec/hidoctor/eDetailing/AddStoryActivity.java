package com.belvotec.hidoctor.eDetailing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.Story;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a user story: a name and the ticked assets, in the order they were ticked. The story is
 * kept on the device (mst_Local_Story_header and its assets) as active and not yet synced; the
 * upload service sends it to the server later.
 */
public class AddStoryActivity extends RootActivity {

    Toolbar toolbar;
    EditText edtStoryName;
    RecyclerView assetRecyclerView;
    Button btnSave;
    DigitalAssetRepository digitalAssetRepository;
    List<DigitalAssets> assetList = new ArrayList<>();
    List<DigitalAssets> selectedAssets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_story);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edtStoryName = (EditText) findViewById(R.id.edt_story_name);
        assetRecyclerView = (RecyclerView) findViewById(R.id.add_story_asset_list);
        btnSave = (Button) findViewById(R.id.btn_story_save);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Story");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        assetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        assetRecyclerView.setAdapter(new AssetAdapter());

        digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> digitalAssetsList) {
                assetList = digitalAssetsList != null ? digitalAssetsList : new ArrayList<DigitalAssets>();
                assetRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void getDAFailure(String error) {
                assetList = new ArrayList<>();
                assetRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        // Stories are played to doctors (like the company's stories, tied to their specialities and
        // categories): the doctors' assets and those meant for all.
        digitalAssetRepository.getDAFromDB("DOCTOR");

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStory();
            }
        });
    }

    private void saveStory() {
        hideSoftKeyBoard();
        String storyName = edtStoryName.getText().toString().trim();
        if (TextUtils.isEmpty(storyName)) {
            Toast.makeText(this, "Please enter the story name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedAssets.isEmpty()) {
            Toast.makeText(this, "Please select at least one asset", Toast.LENGTH_SHORT).show();
            return;
        }
        Story story = new Story();
        story.setStory_Name(storyName);
        story.setNo_Of_Assets(selectedAssets.size());
        story.setActive_status(1);
        story.setIs_Synched(0);
        story.setLstStoryAssetDetails(new ArrayList<>(selectedAssets));
        digitalAssetRepository.insertIntoMstLocalStoryHeader(story, false);
        Toast.makeText(this, "Story saved", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.story_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final DigitalAssets asset = assetList.get(position);
            holder.name.setText(asset.getDA_Name());
            int order = selectedAssets.indexOf(asset);
            holder.detail.setText(order >= 0 ? "Order " + (order + 1) : "");
            holder.selection.setChecked(order >= 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(asset);
                }
            });
            holder.selection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(asset);
                }
            });
        }

        private void toggle(DigitalAssets asset) {
            if (selectedAssets.contains(asset)) {
                selectedAssets.remove(asset);
            } else {
                selectedAssets.add(asset);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return assetList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name, detail;
            CheckBox selection;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.story_name);
                detail = (TextView) itemView.findViewById(R.id.story_asset_count);
                selection = (CheckBox) itemView.findViewById(R.id.story_selection);
            }
        }
    }
}
