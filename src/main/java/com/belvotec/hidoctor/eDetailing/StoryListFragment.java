package com.belvotec.hidoctor.eDetailing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.Story;

import java.util.ArrayList;
import java.util.List;

/**
 * The story tab of DigitalAssetListActivity: the marketing-content stories stored on the device,
 * for the customer's speciality and category when a customer is detailed. Opened with
 * "Is_From_Add_Story_Into_Show_List" the rows can be ticked and the activity's done action adds
 * the ticked stories (mStoryList) to the show list; otherwise a tap opens the story's bottom
 * sheet. Pulling down downloads the assets and stories again.
 */
public class StoryListFragment extends Fragment {

    public List<Story> mStoryList = new ArrayList<>();
    public SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mEmptyTextView;
    DigitalAssetListActivity mActivity;
    DigitalAssetRepository digitalAssetRepository;
    boolean isForSelection, isFromDigitalAssets;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story_list, container, false);
        mActivity = (DigitalAssetListActivity) getActivity();
        digitalAssetRepository = new DigitalAssetRepository(mActivity);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.story_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.story_recycler_view);
        mEmptyTextView = (TextView) view.findViewById(R.id.story_empty_text);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(new StoryAdapter());
        if (getArguments() != null) {
            isForSelection = getArguments().getBoolean("Is_From_Add_Story_Into_Show_List", false);
            isFromDigitalAssets = getArguments().getBoolean(getString(R.string.digitalAsset), false);
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mActivity.downloadDigitalAssetsHeader();
            }
        });
        loadMCStories();
        return view;
    }

    /**
     * Reads the stories again from the device and redraws the list.
     */
    public void loadMCStories() {
        if (digitalAssetRepository == null) {
            return;
        }
        digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
            @Override
            public void GetStorySuccess(List<Story> StoryList) {
                mStoryList = StoryList != null ? StoryList : new ArrayList<Story>();
                bindStories();
            }

            @Override
            public void GetStoryFailure(String error) {
                mStoryList = new ArrayList<>();
                bindStories();
            }
        });
        if (!isFromDigitalAssets && mActivity.mCustomer != null
                && !TextUtils.isEmpty(mActivity.mCustomer.getSpeciality_Code()) && !TextUtils.isEmpty(mActivity.mCustomer.getCategory_Code())) {
            digitalAssetRepository.getStoriesFromDB(1, mActivity.mCustomer.getSpeciality_Code(), mActivity.mCustomer.getCategory_Code());
        } else {
            digitalAssetRepository.getStoriesFromDB(1, null, null);
        }
    }

    private void bindStories() {
        if (mEmptyTextView == null) {
            return;
        }
        mEmptyTextView.setVisibility(mStoryList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.story_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final Story story = mStoryList.get(position);
            holder.storyName.setText(story.getStory_Name());
            // Marketing-content stories keep no count of their own: their assets are counted.
            int assets = story.getLstStoryAssetDetails() != null ? story.getLstStoryAssetDetails().size() : story.getNo_Of_Assets();
            holder.assetCount.setText(assets + " Assets");
            holder.storySelection.setVisibility(isForSelection ? View.VISIBLE : View.GONE);
            holder.storySelection.setChecked(story.isSelected());
            holder.storySelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    story.setSelected(holder.storySelection.isChecked());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isForSelection) {
                        story.setSelected(!story.isSelected());
                        holder.storySelection.setChecked(story.isSelected());
                    } else {
                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setStory(story);
                        digitalAssets.setViewType(DigitalAssetListActivity.VIEW_STORY_ITEM);
                        mActivity.showBottomSheet(digitalAssets, true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mStoryList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView storyName, assetCount;
            CheckBox storySelection;

            Holder(View itemView) {
                super(itemView);
                storyName = (TextView) itemView.findViewById(R.id.story_name);
                assetCount = (TextView) itemView.findViewById(R.id.story_asset_count);
                storySelection = (CheckBox) itemView.findViewById(R.id.story_selection);
            }
        }
    }
}
