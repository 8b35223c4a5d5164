package com.belvotec.hidoctor.expenseClaim;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.ExpenseClaimService;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expense claim entries: fetched per claim period from the server, kept in the local table
 * tran_Expense_Claim, and read back day-wise or summed per expense type. Every result goes to the
 * one GetExpenseClaimEntryAPIListnerCB set through setExpenseClaimEntryAPIListner.
 */
public class ExpenseClaimRepository {

    public static final String TABLE_EXPENSE_CLAIM = "tran_Expense_Claim";
    public static final String EXPENSE_CLAIM_ID = "Expense_Claim_Id";
    public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
    public static final String DCR_STATUS = "DCR_Status";
    public static final String DCR_FLAG = "DCR_Flag";
    public static final String DCR_EXPENSE_REMARKS = "DCR_Expense_Remarks";
    public static final String EXPENSE_TYPE_NAME = "Expense_Type_Name";
    public static final String EXPENSE_AMOUNT = "Expense_Amount";
    public static final String IS_HOLIDAY = "IsHoliday";
    public static final String IS_WEEKEND = "IsWeekEnd";

    private DatabaseHandler dbHandler;
    private SQLiteDatabase database;
    private Context mContext;
    private GetExpenseClaimEntryAPIListnerCB expenseClaimEntryAPIListnerCB;

    public ExpenseClaimRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String Create() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_EXPENSE_CLAIM + "(" + EXPENSE_CLAIM_ID + " INTEGER PRIMARY KEY, "
                + DCR_ACTUAL_DATE + " TEXT, " + DCR_STATUS + " TEXT, " + DCR_FLAG + " TEXT, " + DCR_EXPENSE_REMARKS + " TEXT, "
                + EXPENSE_TYPE_NAME + " TEXT, " + EXPENSE_AMOUNT + " REAL, " + IS_HOLIDAY + " INTEGER, " + IS_WEEKEND + " INTEGER)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    public void setExpenseClaimEntryAPIListner(GetExpenseClaimEntryAPIListnerCB listner) {
        this.expenseClaimEntryAPIListnerCB = listner;
    }

    /**
     * Fetches the entries of the claim period, replaces the local table with them and reports
     * them.
     */
    public void getDCRExpenseClaimDetailDataFromAPI(String companyCode, String userCode, String regionCode, String dcrFrom, String dcrTo) {
        ExpenseClaimService service = RetrofitAPIBuilder.getInstance().create(ExpenseClaimService.class);
        service.getDCRExpenseClaimDetails(companyCode, userCode, regionCode, dcrFrom, dcrTo).enqueue(new Callback<APIResponse<ExpenseClaim>>() {
            @Override
            public void onResponse(Call<APIResponse<ExpenseClaim>> call, Response<APIResponse<ExpenseClaim>> response) {
                APIResponse<ExpenseClaim> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<ExpenseClaim> list = apiResponse.getResult() != null ? apiResponse.getResult() : new ArrayList<ExpenseClaim>();
                    expenseClaimBulkInsert(list);
                    expenseClaimEntryAPIListnerCB.getExpClaimEntryDataSuccessCB(list);
                } else {
                    expenseClaimEntryAPIListnerCB.getExpClaimEntryDataFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ExpenseClaim>> call, Throwable t) {
                expenseClaimEntryAPIListnerCB.getExpClaimEntryDataFailureCB(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The user's claim periods, one a month with DCR expenses (codes, Date_From, Date_To and the
     * amount), reported as they come without storing them.
     */
    public void getDCRExpenseClaimSummaryFromAPI(String companyCode, String userCode, String regionCode) {
        ExpenseClaimService service = RetrofitAPIBuilder.getInstance().create(ExpenseClaimService.class);
        service.getDCRExpenseClaimSummary(companyCode, userCode, regionCode).enqueue(new Callback<APIResponse<ExpenseClaim>>() {
            @Override
            public void onResponse(Call<APIResponse<ExpenseClaim>> call, Response<APIResponse<ExpenseClaim>> response) {
                APIResponse<ExpenseClaim> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1 && apiResponse.getResult() != null) {
                    expenseClaimEntryAPIListnerCB.getExpClaimEntryDataSuccessCB(apiResponse.getResult());
                } else {
                    expenseClaimEntryAPIListnerCB.getExpClaimEntryDataFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ExpenseClaim>> call, Throwable t) {
                expenseClaimEntryAPIListnerCB.getExpClaimEntryDataFailureCB(String.valueOf(t.getMessage()));
            }
        });
    }

    public void expenseClaimBulkInsert(List<ExpenseClaim> expenseClaimList) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_EXPENSE_CLAIM, null, null);
            ContentValues cv = new ContentValues();
            for (ExpenseClaim expenseClaim : expenseClaimList) {
                cv.clear();
                cv.put(DCR_ACTUAL_DATE, expenseClaim.getDCR_Actual_Date());
                cv.put(DCR_STATUS, expenseClaim.getDCR_Status());
                cv.put(DCR_FLAG, expenseClaim.getDCR_Flag());
                cv.put(DCR_EXPENSE_REMARKS, expenseClaim.getDCR_Expense_Remarks());
                cv.put(EXPENSE_TYPE_NAME, expenseClaim.getExpense_Type_Name());
                cv.put(EXPENSE_AMOUNT, expenseClaim.getExpense_Amount());
                cv.put(IS_HOLIDAY, expenseClaim.getIsHoliday());
                cv.put(IS_WEEKEND, expenseClaim.getIsWeekEnd());
                database.insert(TABLE_EXPENSE_CLAIM, null, cv);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Every stored entry, one a DCR date and expense type, in date order.
     */
    public void getAllExpenseDetails() {
        String query = "SELECT " + DCR_ACTUAL_DATE + "," + DCR_STATUS + "," + DCR_FLAG + "," + DCR_EXPENSE_REMARKS + ","
                + EXPENSE_TYPE_NAME + "," + EXPENSE_AMOUNT + "," + IS_HOLIDAY + "," + IS_WEEKEND
                + " FROM " + TABLE_EXPENSE_CLAIM + " ORDER BY DATE(" + DCR_ACTUAL_DATE + ")";
        readAndReport(query);
    }

    /**
     * The stored amounts summed per expense type.
     */
    public void getExpenseBasedOnAllowances() {
        String query = "SELECT " + EXPENSE_TYPE_NAME + ", SUM(" + EXPENSE_AMOUNT + ") AS " + EXPENSE_AMOUNT
                + " FROM " + TABLE_EXPENSE_CLAIM + " GROUP BY " + EXPENSE_TYPE_NAME;
        readAndReport(query);
    }

    private void readAndReport(String query) {
        List<ExpenseClaim> list = new ArrayList<>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                ExpenseClaim expenseClaim = new ExpenseClaim();
                expenseClaim.setExpense_Type_Name(string(cursor, EXPENSE_TYPE_NAME));
                int amountIndex = cursor.getColumnIndex(EXPENSE_AMOUNT);
                if (amountIndex >= 0) {
                    expenseClaim.setExpense_Amount(cursor.getDouble(amountIndex));
                }
                expenseClaim.setDCR_Actual_Date(string(cursor, DCR_ACTUAL_DATE));
                expenseClaim.setDCR_Status(string(cursor, DCR_STATUS));
                expenseClaim.setDCR_Flag(string(cursor, DCR_FLAG));
                expenseClaim.setDCR_Expense_Remarks(string(cursor, DCR_EXPENSE_REMARKS));
                int holidayIndex = cursor.getColumnIndex(IS_HOLIDAY);
                if (holidayIndex >= 0) {
                    expenseClaim.setIsHoliday(cursor.getInt(holidayIndex));
                }
                int weekEndIndex = cursor.getColumnIndex(IS_WEEKEND);
                if (weekEndIndex >= 0) {
                    expenseClaim.setIsWeekEnd(cursor.getInt(weekEndIndex));
                }
                list.add(expenseClaim);
            }
            cursor.close();
        } catch (Exception e) {
            expenseClaimEntryAPIListnerCB.getExpClaimEntryDataFailureCB(String.valueOf(e.getMessage()));
            return;
        } finally {
            DBConnectionClose();
        }
        expenseClaimEntryAPIListnerCB.getExpClaimEntryDataSuccessCB(list);
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }

    /**
     * Receives the expense claim entries, or a failure message.
     */
    public interface GetExpenseClaimEntryAPIListnerCB {
        void getExpClaimEntryDataSuccessCB(List<ExpenseClaim> expenseClaimResultList);

        void getExpClaimEntryDataFailureCB(String errorMsg);
    }
}
