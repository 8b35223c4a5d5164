package com.belvotec.hidoctor.digitalAsset;

import java.io.Serializable;

/**
 * One digital asset in the asset listing: its name, thumbnail path, file size, type and
 * download status, as shown by DigitalAssetListAdapter.
 */
public class AssetMaster implements Serializable {
    private String Image_Name;
    private String ThumbnailUrl;
    private String File_Size;
    private String Asset_Type;
    private String Status;

    public String getImage_Name() {
        return Image_Name;
    }

    public void setImage_Name(String image_Name) {
        Image_Name = image_Name;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public String getFile_Size() {
        return File_Size;
    }

    public void setFile_Size(String file_Size) {
        File_Size = file_Size;
    }

    public String getAsset_Type() {
        return Asset_Type;
    }

    public void setAsset_Type(String asset_Type) {
        Asset_Type = asset_Type;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
