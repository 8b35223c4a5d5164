/*
 * Shows user-type menu entries as rows, and tapping a row opens a web page for that menu. On a tap
 * with a network, the base URL is read from UserTypeMenuRepository by menu id. If the menu's query
 * parameters name both Latitude and Longitude and the geo-location privilege is YES, the device
 * location is fetched through GeoLocationUtils first; otherwise the flow goes straight on.
 * urlencoder then fills an MDMPostData from preferences according to the named parameters and
 * posts it through the Retrofit UserService. On a status-1 reply it starts DynamicMenuWebView with
 * the encrypted URL, base URL and menu title. Latitude and Longitude are fields that keep their
 * values between taps.
 */
package com.belvotec.hidoctor.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.MDMPostData;
import com.belvotec.hidoctor.models.MDM_URL;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicMenuAdapter extends RecyclerView.Adapter<DynamicMenuAdapter.ViewHolder> {
    private Activity mContext;
    private  List<UserTypeMenus> dynamicMenuList = new ArrayList<>();
    /**
     * Overwritten from each status-1 response and read straight away to build the Intent.
     */
    private String Encrypted_URL;
    /**
     * Overwritten on every tap with the repository URL for the tapped menu, then passed on as a
     * parameter.
     */
    private String  URL;
    private String tempPath;
    private String tempYear;
    UserTypeMenuRepository userTypeMenuRepository;
    private String temptitle;
    private String url;
    MDMPostData mdmPostData = new MDMPostData();
    /**
     * Both start at 0.0 and keep the last fetched fix. A menu that names coordinates without the
     * mandatory privilege sends whatever these hold, which is 0.0 before any fetch.
     */
    Double Latitude = 0.0,Longitude = 0.0;

    /**
     * Replaces the field's initial empty list and creates one repository per adapter, which each
     * tap reuses.
     */
    public DynamicMenuAdapter(Activity dashboardActivity, List<UserTypeMenus> dynamicMenuList) {
        mContext = dashboardActivity;
        this.dynamicMenuList = dynamicMenuList;
        userTypeMenuRepository =  new UserTypeMenuRepository(mContext);
    }
    @NonNull
    @Override
    public DynamicMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_dynamic_menu_list_items,parent,false);
        return new ViewHolder(v) ;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicMenuAdapter.ViewHolder holder, final int position) {
        holder.txt_dynamic_menu.setText(dynamicMenuList.get(position).getMenu_Name());
        // The listener keeps the position it was bound with and uses it for every lookup on tap.
        holder.dynamic_menu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap does nothing and shows no message.
                if(NetworkUtils.isNetworkAvailable(mContext)){
                    URL = userTypeMenuRepository.getMdmurl(dynamicMenuList.get(position).getMenu_Id());
                    String query_string_parameters = dynamicMenuList.get(position).getQuery_String_Parameters();
                    // Both names must appear. A parameter string with only "Latitude" skips the
                    // location fetch, and urlencoder sends the stored Latitude field.
                    if(!TextUtils.isEmpty(query_string_parameters) && query_string_parameters.contains("Latitude") && query_string_parameters.contains("Longitude")) {
                        if (new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                            getEndLatAndLong(position, URL);
                        } else {
                            urlencoder(position,URL);
                        }
                    } else {
                        urlencoder(position,URL);
                    }
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return dynamicMenuList.size();
    }

    /**
     * On success with a non-null model, the coordinates are stored before the request is made. A
     * null model ends silently, and on failure only a toast is shown and no request is sent.
     */
    private void getEndLatAndLong(final int position, final String baseURL) {
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(mContext);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if(geoLocationModel != null){
                    Longitude = geoLocationModel.getLongitude();
                    Latitude = geoLocationModel.getLatitude();
                    urlencoder(position,baseURL);
                }

            }

            @Override
            public void geoLocationDetailsFailureCB(String message) {
                Toast.makeText(mContext, "Please try again later", Toast.LENGTH_SHORT).show();
            }
        });
        geoLocationUtils.getDeviceLatLongDetails(mContext, true, true, true, false, null,true);
    }

    /**
     * The URL parameter hides the field of the same name, so the length check below uses the value
     * passed in.
     */
    private void urlencoder(final int position, final String URL) {
        SetPostDataForUrlEncode(position);
        // The network is checked again because it can drop during a location fetch that runs
        // before this call.
        if(NetworkUtils.isNetworkAvailable(mContext)){
            RetrofitAPIBuilder.getInstance().create(UserService.class).getMDM_url(mdmPostData).enqueue(new Callback<MDM_URL>() {
                @Override
                public void onResponse(Call<MDM_URL> call, Response<MDM_URL> response) {
                    MDM_URL body = response.body();
                    if (null != body) {

                        // Only status 1 is acted on; a null body or any other status returns
                        // without a message.
                        if (body.getStatus() == 1) {
                            MDM_URL.List dataList =body.getList();
                            Encrypted_URL = dataList.getEncryptedUrl();
                            // The base URL must be longer than 4 characters and the encrypted URL
                            // non-null, otherwise a toast is shown instead of opening the page.
                            if(URL != null && URL.length() > 4 && Encrypted_URL != null) {
                                Intent i = new Intent(mContext,DynamicMenuWebView.class);
                                i.putExtra("encrypted_url",Encrypted_URL);
                                i.putExtra("base_url",URL);
                                i.putExtra("toolbar_title",dynamicMenuList.get(position).getMenu_Name());
                                mContext.startActivity(i);
                            } else {
                                Toast.makeText(mContext,"Please try again later",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<MDM_URL> call, Throwable t) {
                    Toast.makeText(mContext, "Please try again later", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Builds a new MDMPostData on each call, so values from an earlier menu do not carry over.
     * Fields are chosen by substring match on the parameter string, e.g.
     * "User_Code,Region_Code,Latitude" sets the user code, region code and Latitude field. An
     * empty parameter string leaves every field unset, including the module type.
     */
    private void SetPostDataForUrlEncode(int position) {
        mdmPostData = new MDMPostData();
        if(!TextUtils.isEmpty(dynamicMenuList.get(position).getQuery_String_Parameters())) {
            String query_string_parameters = dynamicMenuList.get(position).getQuery_String_Parameters();
            mdmPostData.setQuery_String_Parameters(query_string_parameters);
            if(query_string_parameters.contains("Company_Id")) {
                mdmPostData.setCompany_Id(String.valueOf(PreferenceUtils.getCompanyId(mContext)));
            }
            if(query_string_parameters.contains("Company_Code")) {
                mdmPostData.setCompany_Code(PreferenceUtils.getCompanyCode(mContext));
            }
            if(query_string_parameters.contains("User_Code")) {
                mdmPostData.setUser_Code(PreferenceUtils.getUserCode(mContext));
            }
            if(query_string_parameters.contains("User_Type_Code")) {
                mdmPostData.setUser_Type_Code(PreferenceUtils.getUserTypeCode(mContext));
            }
            if(query_string_parameters.contains("Region_Code")) {
                mdmPostData.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
            }
            if(query_string_parameters.contains("Region_Type_Code")) {
                mdmPostData.setRegion_Type_Code(PreferenceUtils.getRegionTypeCode(mContext));
            }
            if(query_string_parameters.contains("Division_Name")) {
                mdmPostData.setDivision_Name(PreferenceUtils.getDivisionName(mContext));
            }
            if(query_string_parameters.contains("Region_Name")) {
                mdmPostData.setRegion_Name(PreferenceUtils.getRegionName(mContext));
            }
            if(query_string_parameters.contains("User_Name")) {
                mdmPostData.setUser_Name(PreferenceUtils.getUserName(mContext));
            }
            if(query_string_parameters.contains("User_Type_Name")) {
                mdmPostData.setUser_Type_Name(PreferenceUtils.getUserTypeName(mContext));
            }
            if(query_string_parameters.contains("User_Id")) {
                mdmPostData.setUser_Id(String.valueOf(PreferenceUtils.getUserId(mContext)));
            }
            // Role_Id is always sent as 0 when named, and is not read from preferences.
            if(query_string_parameters.contains("Role_Id")) {
                mdmPostData.setRole_Id(0);
            }
            if(query_string_parameters.contains("Employee_Name")) {
                mdmPostData.setEmployeeName(PreferenceUtils.getEmployeeName(mContext));
            }
            if(query_string_parameters.contains("Employee_Number")) {
                mdmPostData.setEmployee_Number(PreferenceUtils.getEmployeeNumber(mContext));
            }
            if(query_string_parameters.contains("Employee_Code")) {
                mdmPostData.setEmployee_Code(PreferenceUtils.getEmployeeCode(mContext));
            }
            if(query_string_parameters.contains("SubDomain_Name")) {
                mdmPostData.setSubDomainName(PreferenceUtils.getCompanyUrl(mContext));
            }
            if(query_string_parameters.contains("Latitude")) {
                mdmPostData.setLatitude(Latitude);
            }
            if(query_string_parameters.contains("Longitude")) {
                mdmPostData.setLongitude(Longitude);
            }
            // The module type is copied only inside the non-empty-parameters branch, so menus
            // without parameters never send it.
            if(!TextUtils.isEmpty(dynamicMenuList.get(position).getTypeOfModule())) {
                mdmPostData.setTypeOfModule(dynamicMenuList.get(position).getTypeOfModule());
            }
        }
    }

    /**
     * Looks up the title and clickable layout once per inflated row, so binding only sets the text
     * and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_dynamic_menu;
        private RelativeLayout dynamic_menu_layout;
        private ViewHolder(View itemView) {
            super(itemView);

            txt_dynamic_menu = (TextView)itemView.findViewById(R.id.txt_dynamic_menu);
            dynamic_menu_layout = itemView.findViewById(R.id.dynamic_menu_layout);


        }
    }

}
