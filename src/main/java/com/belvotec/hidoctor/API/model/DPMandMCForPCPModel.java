package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * DPMand MCFor PCP record as the server sends it; Gson fills the fields by name.
 */
public class DPMandMCForPCPModel implements Serializable {
    private List<DPMandMCForPCPListModel> LstDPMandMC;
    private int Status;

    public List<DPMandMCForPCPListModel> getLstDPMandMC() {
        return LstDPMandMC;
    }

    public int getStatus() {
        return Status;
    }
}
