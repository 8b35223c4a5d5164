/*
 * Holds one task as a serializable bean. Names, description and the due, created, updated and
 * closed dates are kept as strings, alongside int counters and a status. Ordering compares
 * Created_DateTime strings in reverse, so sorting puts the greatest string first;
 * sortByUpdateddDateTime applies the same rule to Updated_DateTime. Several names exist in two
 * spellings, and each spelling is a separate field with its own accessors.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class TaskModel  implements Serializable, Comparable<TaskModel>
{
	/**
	 * taskName, taskDescription and taskDueDate are separate from Task_Name, Task_Description and
	 * Task_Due_Date; setting one of a pair leaves the other unchanged.
	 */
	String taskName;


	/**
	 * After_Due, Days_Left, Over_Due and With_In are plain ints set from outside; nothing here
	 * derives them from the due date.
	 */
	int After_Due;
	public String getAssignee_Remarks() {
		return Assignee_Remarks;
	}

	public void setAssignee_Remarks(String assignee_Remarks) {
		Assignee_Remarks = assignee_Remarks;
	}

	public String getCreated_By_Employee_Name() {
		return Created_By_Employee_Name;
	}

	public void setCreated_By_Employee_Name(String created_By_Employee_Name) {
		Created_By_Employee_Name = created_By_Employee_Name;
	}

	public String getTask_User_Employee_Name() {
		return Task_User_Employee_Name;
	}

	String taskDescription;
	String taskDueDate;


	public String getUpdated_DateTime() {
		return Updated_DateTime;
	}

	public void setUpdated_DateTime(String updated_DateTime) {
		Updated_DateTime = updated_DateTime;
	}

	String Updated_DateTime;


     int Days_Left;
	 String Created_By_Employee_Name;

	public void setTask_User_Employee_Name(String task_User_Employee_Name) {
		Task_User_Employee_Name = task_User_Employee_Name;
	}

	String Task_Closed_Date;
	 String Task_User_Employee_Name;
	 String Assignee_Remarks;
		
	 String Created_By;
	 String Created_DateTime;
	 String Completed_On;
	 String Remarks;

	String updatedBy;
	int Over_Due;

	String User_Code;
	String User_Name;
	String Task_Name;
	String Task_Description;
	String Task_Due_Date;
	/**
	 * The status is a raw int, and Task_Id starts at 0 until set; any value is accepted.
	 */
	int Task_Status;
	int Task_Id;
	int With_In;
	
	
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskDescription() {
		return taskDescription;
	}
	public void setTaskDescription(String taskDescription) {
		this.taskDescription = taskDescription;
	}
	public String getTaskDueDate() {
		return taskDueDate;
	}
	public void setTaskDueDate(String taskDueDate) {
		this.taskDueDate = taskDueDate;
	}



	public String getTask_Name() {
		return Task_Name;
	}

	public void setTask_Name(String task_Name) {
		Task_Name = task_Name;
	}

	public String getTask_Description() {
		return Task_Description;
	}

	public void setTask_Description(String task_Description) {
		Task_Description = task_Description;
	}

	public String getTask_Due_Date() {
		return Task_Due_Date;
	}

	public void setTask_Due_Date(String task_Due_Date) {
		Task_Due_Date = task_Due_Date;
	}

	public String getCreated_By() {
		return Created_By;
	}

	public void setCreated_By(String created_By) {
		Created_By = created_By;
	}

	public String getCreated_DateTime() {
		return Created_DateTime;
	}

	public void setCreated_DateTime(String created_DateTime) {
		Created_DateTime = created_DateTime;
	}

	public String getUser_Name() {
		return User_Name;
	}

	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}

	public String getUser_Code() {
		return User_Code;
	}

	public void setUser_Code(String user_Code) {
		User_Code = user_Code;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	public String getTask_Closed_Date() {
		return Task_Closed_Date;
	}

	public void setTask_Closed_Date(String task_Closed_Date) {
		Task_Closed_Date = task_Closed_Date;
	}

	public String getCompleted_On() {
		return Completed_On;
	}

	public void setCompleted_On(String completed_On) {
		Completed_On = completed_On;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public int getTask_Id() {
		return Task_Id;
	}

	public void setTask_Id(int task_Id) {
		Task_Id = task_Id;
	}

	public int getTask_Status() {
		return Task_Status;
	}

	public void setTask_Status(int task_Status) {
		Task_Status = task_Status;
	}

	 public int getOver_Due()
    {
        return Over_Due;
    }

    public void setOver_Due(int value)
    {
        Over_Due = value;
    }

    public int getDays_Left()
    {
        return Days_Left;
    }

    public void setDays_Left(int value)
    {
        Days_Left = value;
    }

    public int getAfter_Due()
    {
        return After_Due;
    }

    public void setAfter_Due(int value)
    {
        After_Due = value;
    }

    public int getWith_In()
    {
        return With_In;
    }

    public void setWith_In(int value)
    {
        With_In = value;
    }


	// Newest first
	public int sortByCreatedDateTime(TaskModel other)
	{

        // The order comes from String.compareTo, character by character, so it follows time only
        // when both stamps share one fixed-width layout with the largest unit first.
        if (getCreated_DateTime() != null && other.getCreated_DateTime() !=null)
        {
            // The operands are swapped to reverse the order: if this holds "b" and other holds
            // "a", then "a".compareTo("b") is negative and this object sorts ahead.
            return other.getCreated_DateTime().compareTo(getCreated_DateTime());
        }
        else
        {
            // When either stamp is null, the pair counts as equal instead of throwing, and null
            // stamps are not pushed to either end.
            return 0;
        }
    }


    public int sortByUpdateddDateTime(TaskModel other)
    {

        if (getUpdated_DateTime() != null && other.getUpdated_DateTime() !=null)
        {
            // Applies the same reversed comparison to Updated_DateTime; the created stamp plays no
            // part here.
            return other.getUpdated_DateTime().compareTo(getUpdated_DateTime());
        }
        else
        {
            // A missing updated stamp on either side gives 0, as in the created-time comparison.
            return 0;
        }
    }

    /**
     * Backs Collections.sort and sorted collections with the same rule as sortByCreatedDateTime.
     * Two tasks with equal or missing created strings compare as 0 even when other fields differ,
     * so a TreeSet would keep only one of them.
     */
    @Override
    public int compareTo(TaskModel another) {
        if (getCreated_DateTime() != null && another.getCreated_DateTime() !=null)
        {
            return another.getCreated_DateTime().compareTo(getCreated_DateTime());
        }
        else
        {
            return 0;
        }
    }
}
