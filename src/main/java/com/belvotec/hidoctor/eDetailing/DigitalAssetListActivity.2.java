package com.belvotec.hidoctor.eDetailing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.LifecycleObserver;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver {

    String AssetFor;

    ArrayList<DigitalAssets> mDAList;

    DigitalAssetRepository mDigitalAssetRepository;
    boolean isFromDigitalAssets = false;
    DigitalAssetListFragment mDigitalAssetListFragment;

    StoryListFragment mStoryListFragment;

    Customer mCustomer = null;

    MenuItem deleteShowList;
    MenuItem mAdd;
    MenuItem mPlay;
    MenuItem mSearchView;

    boolean isForShowList = false;
    boolean isFromAddStory = false;
    boolean isDPMAssetAvailable = false;
    boolean showingShowList = false;
    PrivilegeUtil privilegeUtil;

    public void loadDAFromDB() {
        // The listener must be registered before getDAFromDB runs so that the result reaches this
        // callback.
        mDigitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> data) {

                // While the show list is displayed, filtering and product ordering are skipped and
                // mDAList keeps its previous contents. Brand naming, sorting and headers below
                // still run on it.
                if (!showingShowList) {
                    mDAList = data;
                    if (mCustomer != null && mDAList != null && mDAList.size() > 0) {
                        // Tag filtering applies only to customers whose entity type is 0. Other
                        // customers see every asset.
                        if (mCustomer.getEntity_Type() == 0) {
                            List<DigitalAssets> filterList = new ArrayList<>();
                            List<DigitalAssets> categoryTagConfigList = new ArrayList<>();
                            List<DigitalAssets> businessCategoryTagConfigList;
                            List<DigitalAssets> specialityTagConfigList = new ArrayList<>();
                            for (DigitalAssets item : mDAList) {
                                categoryTagConfigList = mDigitalAssetRepository.getCustomerSpecialityAndCategoryTagWithDACode(item.getDA_Code(), "CUSCATEGORY");
                                specialityTagConfigList = mDigitalAssetRepository.getCustomerSpecialityAndCategoryTagWithDACode(item.getDA_Code(), "CUSSPECIALITY");
                                businessCategoryTagConfigList = mDigitalAssetRepository.getCustomerSpecialityAndCategoryTagWithDACode(item.getDA_Code(), "BUSINESSCATEGORY");

                                // Business category tags are only matched when the privilege is enabled
                                if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INCLUDE_BUSINESS_CATEGORY_IN_DIGITAL_ASSET.name()).equalsIgnoreCase("YES")) {
                                    if (categoryTagConfigList.size() > 0 || specialityTagConfigList.size() > 0 || businessCategoryTagConfigList.size() > 0) {
                                        // Category starts true and speciality and business start
                                        // false. This way a tag type with no tags never blocks an
                                        // asset, and a configured type passes only on a match.
                                        // Every configured type must match. For example, an asset
                                        // with category and speciality tags but no business tags
                                        // is kept only if both of those match.
                                        boolean categoryFlag = true, specialityFlag = false, businessCategoryFlag = false;
                                        if (categoryTagConfigList.size() > 0) {
                                            categoryFlag = false;
                                            for (DigitalAssets configList : categoryTagConfigList) {
                                                if (configList.getDA_Tag_Value().equalsIgnoreCase(mCustomer.getCategory_Code()))
                                                    categoryFlag = true;
                                            }
                                        }

                                        if (specialityTagConfigList.size() > 0) {
                                            for (DigitalAssets configList : specialityTagConfigList) {
                                                if (configList.getDA_Tag_Value().equalsIgnoreCase(mCustomer.getSpeciality_Code()))
                                                    specialityFlag = true;
                                            }
                                        }

                                        if (businessCategoryTagConfigList.size() > 0) {
                                            for (DigitalAssets configList : businessCategoryTagConfigList) {
                                                // The numeric business category id is compared as
                                                // text against the tag value.
                                                if (configList.getDA_Tag_Value().equalsIgnoreCase(String.valueOf(mCustomer.getBusiness_Category_Id())))
                                                    businessCategoryFlag = true;
                                            }
                                        }

                                        if (businessCategoryFlag && categoryFlag && specialityFlag) {
                                            filterList.add(item);
                                        } else if (businessCategoryFlag && categoryFlag && specialityTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (businessCategoryFlag && specialityFlag && categoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (categoryFlag && specialityFlag && businessCategoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (businessCategoryFlag && specialityTagConfigList.size() == 0 && categoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (categoryFlag && specialityTagConfigList.size() == 0 && businessCategoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (specialityFlag && businessCategoryTagConfigList.size() == 0 && categoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        }
                                    } else {
                                        // An asset with no category, speciality or business tags
                                        // is shown to every customer.
                                        filterList.add(item);
                                    }
                                }else {
                                    if (categoryTagConfigList.size() > 0 || specialityTagConfigList.size() > 0) {
                                        boolean categoryFlag = true, specialityFlag = false;
                                        if (categoryTagConfigList.size() > 0) {
                                            categoryFlag = false;
                                            for (DigitalAssets configList : categoryTagConfigList) {
                                                if (configList.getDA_Tag_Value().equalsIgnoreCase(mCustomer.getCategory_Code()))
                                                    categoryFlag = true;
                                            }
                                        }

                                        // When category matches or is untagged and there are no
                                        // speciality tags, the asset is kept without scanning
                                        // speciality tags. Otherwise both must match.
                                        if(categoryFlag && specialityTagConfigList.size() == 0){
                                            filterList.add(item);
                                        }else {
                                            if (specialityTagConfigList.size() > 0) {
                                                for (DigitalAssets configList : specialityTagConfigList) {
                                                    if (configList.getDA_Tag_Value().equalsIgnoreCase(mCustomer.getSpeciality_Code()))
                                                        specialityFlag = true;
                                                }
                                            }

                                            if (categoryFlag && specialityFlag) {
                                                filterList.add(item);
                                            }
                                        }
                                    } else {
                                        filterList.add(item);
                                    }
                                }
                            }
                            mDAList = new ArrayList<>(filterList);
                        }
                    }

                    // Product based asset ordering
                    if (!isFromDigitalAssets) {
                        List<DigitalAssets> productBasedAsset = getProductBasedAsset();
                        if (productBasedAsset != null && productBasedAsset.size() > 0) {
                            mDAList = new ArrayList<>(productBasedAsset);
                        }

                        // When non-empty, the target-mapped order replaces the mapped order. It is
                        // built from the already reordered list, so target-mapped assets lead and
                        // the rest keep the mapped order.
                        List<DigitalAssets> targetProductBasedAsset = getTargetProductBasedAsset();
                        if (targetProductBasedAsset != null && targetProductBasedAsset.size() > 0) {
                            mDAList = new ArrayList<>(targetProductBasedAsset);
                        }
                    }
                }

                if (isFromAddStory) {
                    if (getIntent().getSerializableExtra("DIGITAL_ASSET_OBJECT") != null) {
                        List<DigitalAssets> intentList = (List<DigitalAssets>) getIntent().getSerializableExtra("DIGITAL_ASSET_OBJECT");
                        for (DigitalAssets item : intentList) {
                            for (DigitalAssets daList : mDAList) {
                                // Marks assets that were already chosen for the story being added,
                                // so they open selected.
                                if (item.getDA_Code() == daList.getDA_Code()) {
                                    daList.setSelected(true);
                                }
                            }
                        }
                    }
                }
                for (DigitalAssets item : mDAList) {
                    List<DigitalAssets> brandNameForTheAsset = new ArrayList<>();
                    brandNameForTheAsset = mDigitalAssetRepository.getBrandNameForTheAsset(item.getDA_Code());
                    if (brandNameForTheAsset!=null && brandNameForTheAsset.size() > 0) {
                        // Exactly one brand with a non-empty name gives that name. One brand with
                        // an empty name, or several brands, gives "MultiBrand". A null or empty
                        // result gives "No Brand".
                        if (brandNameForTheAsset.size() == 1 && !TextUtils.isEmpty(brandNameForTheAsset.get(0).getBrand_Name())) {
                            item.setBrand_Name(brandNameForTheAsset.get(0).getBrand_Name());
                        }else {
                            item.setBrand_Name("MultiBrand");
                        }
                    }else{
                        item.setBrand_Name("No Brand");
                    }
                }
                sortByBrandName(mDAList);
                mDAList=findNameHeaderFromList(mDAList);

            }

            @Override
            public void getDAFailure(String message) {

            }
        });
        mDigitalAssetRepository.getDAFromDB(AssetFor);

    }

    private void sortByBrandName(List<DigitalAssets> mDAList) {
        Collections.sort(mDAList, new Comparator<DigitalAssets>() {
            @Override
            public int compare(DigitalAssets digitalAssets, DigitalAssets t1) {
                // Pairs with a null brand compare equal. Collections.sort is stable, so equal
                // items keep their relative order, and orderByBrandName later keeps this order
                // within each bucket.
                if(digitalAssets.getBrand_Name() !=null && t1.getBrand_Name() !=null){
                    // The comparison is case-sensitive. "MultiBrand" and "No Brand" sort among
                    // real names here and are moved to the end afterwards.
                    return digitalAssets.getBrand_Name().compareTo(t1.getBrand_Name());
                }
                return 0;
            }
        });
        // This passes the field, not the parameter, and the field is then rebuilt. The call is
        // only correct when the caller sorted the field itself, as loadDAFromDB does.
        orderByBrandName(this.mDAList);
    }

    // Rebuilds the asset list with branded assets first, then multi-brand, then no-brand assets
    private void orderByBrandName(List<DigitalAssets> mDAList) {
        List<DigitalAssets> filteredList = new ArrayList<>();
        List<DigitalAssets> noBrandFilteredList = new ArrayList<>();
        List<DigitalAssets> multiBrandFilteredList = new ArrayList<>();
        if(mDAList !=null && mDAList.size() > 0){
            for(DigitalAssets item : mDAList){
                if(!TextUtils.isEmpty(item.getBrand_Name()) && item.getBrand_Name().equalsIgnoreCase("MultiBrand")){
                    multiBrandFilteredList.add(item);
                }else if(!TextUtils.isEmpty(item.getBrand_Name()) && item.getBrand_Name().equalsIgnoreCase("No Brand")){
                    noBrandFilteredList.add(item);
                }else {
                    filteredList.add(item);
                }
            }
        }

        // The three buckets must be filled before this clear. The source list is normally this
        // same object, so clearing earlier would drop every asset.
        this.mDAList.clear();
        this.mDAList.addAll(filteredList);
        this.mDAList.addAll(multiBrandFilteredList);
        this.mDAList.addAll(noBrandFilteredList);
    }

    public ArrayList<DigitalAssets> findNameHeaderFromList(List<DigitalAssets> mDAList) {
        ArrayList<DigitalAssets> newCustomerList = new ArrayList<>();
        int i = -1;
        // The index i trails the loop by one, so mDAList.get(i) is the previous item. Brands A, A,
        // B give headers true, false, true. The first item is always a header. An item where
        // either brand is null keeps whatever header flag it already had.
        for (DigitalAssets digitalAssets : mDAList) {
            if (i > -1) {
                DigitalAssets previousItem = mDAList.get(i);
                if (digitalAssets.getBrand_Name() != null && previousItem.getBrand_Name() != null) {

                    // Only the current name is trimmed before the case-insensitive comparison. The
                    // value stored is the whole brand name.
                    String currentItemNameFirstChar = String.valueOf(digitalAssets.getBrand_Name().trim());
                    String prevItemNameFirstChar = String.valueOf(previousItem.getBrand_Name());

                    // A new header starts where the brand name differs from the previous item's
                    if (!currentItemNameFirstChar.equalsIgnoreCase(prevItemNameFirstChar)) {
                        digitalAssets.setCustomerNameHeader(true);
                        digitalAssets.setCustomerNameFirstChar(String.valueOf(digitalAssets.getBrand_Name()));
                    } else {
                        digitalAssets.setCustomerNameHeader(false);
                    }
                }

            } else {
                digitalAssets.setCustomerNameHeader(true);
                digitalAssets.setCustomerNameFirstChar(String.valueOf(digitalAssets.getBrand_Name()));
            }
            newCustomerList.add(digitalAssets);
            i++;
        }
        return newCustomerList;
    }

    /**
     * Same reordering as getProductBasedAsset, using the "TARGET_MAPPING" mapping instead of
     * "MAPPING".
     */
    private List<DigitalAssets> getTargetProductBasedAsset() {
        List<DigitalAssets> doctorProductMappedAssets = new ArrayList<>();
        List<DigitalAssets> generalAsset = new ArrayList<>();
        List<DigitalAssets> assetsMappedToDoctors = mDigitalAssetRepository.getAssetsMappedToDoctors(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), "TARGET_MAPPING");
        if (assetsMappedToDoctors != null && assetsMappedToDoctors.size() > 0) {
            for (DigitalAssets assets : assetsMappedToDoctors) {
                for (DigitalAssets data : mDAList) {
                    if (assets.getDA_Code() == data.getDA_Code()) {
                        doctorProductMappedAssets.add(data);
                    }
                }
            }
            for (DigitalAssets data : mDAList) {
                if (!doctorProductMappedAssets.contains(data)) {
                    generalAsset.add(data);
                }
            }

            doctorProductMappedAssets.addAll(generalAsset);


        }
        return doctorProductMappedAssets;
    }

    /**
     * Assets mapped to the customer come first, in mapping-list order, followed by the remaining
     * assets in their current order. An empty or null mapping returns an empty list, and the
     * caller then keeps mDAList unchanged.
     */
    private List<DigitalAssets> getProductBasedAsset() {
        List<DigitalAssets> doctorProductMappedAssets = new ArrayList<>();
        List<DigitalAssets> generalAsset = new ArrayList<>();
        List<DigitalAssets> assetsMappedToDoctors = mDigitalAssetRepository.getAssetsMappedToDoctors(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), "MAPPING");
        if (assetsMappedToDoctors != null && assetsMappedToDoctors.size() > 0) {
            for (DigitalAssets assets : assetsMappedToDoctors) {
                for (DigitalAssets data : mDAList) {
                    if (assets.getDA_Code() == data.getDA_Code()) {
                        doctorProductMappedAssets.add(data);
                    }
                }
            }
            for (DigitalAssets data : mDAList) {
                if (!doctorProductMappedAssets.contains(data)) {
                    generalAsset.add(data);
                }
            }

            doctorProductMappedAssets.addAll(generalAsset);


        }
        return doctorProductMappedAssets;
    }

    public void loadAssetTags(boolean isFromShowList) {
        if (mSearchView != null) {
            MenuItemCompat.collapseActionView(mSearchView);
        }
        // The current fragment is popped before the replacement is added to the back stack.
        // Repeated switching then leaves one entry instead of a growing stack.
        getSupportFragmentManager().popBackStackImmediate();
        mDigitalAssetListFragment = new DigitalAssetListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.digitalAsset), isFromDigitalAssets);
        bundle.putBoolean(getString(R.string.is_from_show), isFromShowList);
        // Stored so other members can tell which mode the list fragment was opened in.
        isForShowList = isFromShowList;
        bundle.putBoolean("Is_From_Add_Story", isFromAddStory);
        mDigitalAssetListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, mDigitalAssetListFragment).commit();
        // Delete is shown only in show-list mode, with a non-empty asset list, a stored show list
        // holding a code above 0, and isDPMAssetAvailable false. Every other path hides it.
        if (isForShowList) {
            if (mDAList != null && mDAList.size() > 0) {
                if (deleteShowList != null) {
                    boolean daListFound = false;
                    List<DigitalAssets> daList = mDigitalAssetRepository.getDAShowListOrderWise();
                    for (DigitalAssets item : daList) {
                        if (item.getDA_Code() > 0)
                            daListFound = true;
                    }
                    if (daListFound) {
                        if (isDPMAssetAvailable)
                            deleteShowList.setVisible(false);
                        else
                            deleteShowList.setVisible(true);
                    } else
                        deleteShowList.setVisible(false);
                }
            } else {
                if (deleteShowList != null)
                    deleteShowList.setVisible(false);
            }

        } else {
            if (deleteShowList != null)
                deleteShowList.setVisible(false);
        }
    }

    // Shows the story list fragment
    public void loadStoryTags(boolean b) {
        // The same StoryListFragment instance is reused, and its arguments are replaced on each
        // call.
        if (mStoryListFragment == null)
            mStoryListFragment = new StoryListFragment();

        getSupportFragmentManager().popBackStackImmediate();

        Bundle bundle = new Bundle();
        bundle.putBoolean("Is_From_Add_Story_Into_Show_List", b);
        bundle.putBoolean(getString(R.string.digitalAsset), isFromDigitalAssets);

        mStoryListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, mStoryListFragment).commit();

        // Requires the options menu items to exist before this runs. Asset actions are hidden
        // while stories are shown.
        mSearchView.setVisible(false);
        mPlay.setVisible(false);
        mAdd.setVisible(false);
    }

}
