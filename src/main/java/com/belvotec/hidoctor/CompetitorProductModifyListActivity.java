package com.belvotec.hidoctor;

public class CompetitorProductModifyListActivity extends com.belvotec.hidoctor.RootActivity {
}
