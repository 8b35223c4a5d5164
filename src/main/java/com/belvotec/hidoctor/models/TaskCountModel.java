/*
 * Wraps one task count as a private int that reads 0 until set.
 */
package com.belvotec.hidoctor.models;

public class TaskCountModel
{
	private int Task_Count;

	
	public int getTask_Count() {
		return Task_Count;
	}

	public void setTask_Count(int task_Count) {
		Task_Count = task_Count;
	}
}
