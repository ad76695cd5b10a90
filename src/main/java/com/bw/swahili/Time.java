/*
 * Generates clock-reading tasks: a 24-hour time such as 14:45 as the task and its Swahili wording
 * as the solution. Three categories can be switched on or off and restrict which hours and minutes
 * shuffle() draws. Tasks live in Time's own TaskSolutionInfo, which adds hour and minute, and
 * right() and wrong() use these to count the answer in an hour-range column and a minute column of
 * the single statistics row.
 */
package com.bw.swahili;

public class Time extends SimpleTask {
  
  private static final int TIME_CATEGORY_HOURS = 0;
  private static final int TIME_CATEGORY_QUARTERS = 1;// 0, 15, 30, 45
  private static final int TIME_CATEGORY_OTHER = 2;   // 5, 10, 20, 25, 35, 40, 50, 55
  public static final String[] hours = { "kumi na mbili", "moja", "mbili", "tatu", "nne", "tano",
      "sita", "saba", "nane", "tisa", "kumi", "kumi na moja" };
  public static final String[] minutes = { "", " na dakika tano", " na dakika kumi", " na robo",
      " na dakika ishirini", " na dakika ishirini na tano", " na nusu",
      " na dakika thelatini na tano", " na dakika arobaini", " kasoro robo",
      " kasoro dakika kumi", " kasoro dakika tano" };
  
  public static final String[] time_category_keys = { "hours", "quarters", "others" };
  private boolean[] time_categories_enabled = { true, true, true };

  public Time() {
    super(new String[] {"0 - 5", "6 - 11", "12 - 17", "18 - 24", "other", "15", "30", "45", "50, 55"},
          new String[] {""});
    tsi = new TaskSolutionInfo();
    
    assert keysUniqueAndSizeOfEnabled(time_category_keys, time_categories_enabled);
  }
  
  public boolean enableTimeCategory(String key) {
    return enableDisable(time_categories_enabled, time_category_keys, key, true);
  }
  
  public boolean disableTimeCategory(String key) {
    return enableDisable(time_categories_enabled, time_category_keys, key, false);
  }
  
  
  public int getEnabledTimeCategories() {
    return getEnabled(time_categories_enabled);
  }

  @Override
  protected void localize(String language) { }
  
  @Override
  public void shuffle() {
    // With no category on, the task is a placeholder with hour and minute -1, which updateTable
    // skips.
    if (getEnabledTimeCategories() == 0)
      ((TaskSolutionInfo) tsi).assign(" - no time category enabled, no task - ", "", "", -1, -1);
    else {
      if (!preshuffle()) {
        int timeH = 7, timeQ = 0;
        
        if (time_categories_enabled[TIME_CATEGORY_HOURS])
          timeH = rnd.nextInt(24);
        
        if (time_categories_enabled[TIME_CATEGORY_QUARTERS] && time_categories_enabled[TIME_CATEGORY_OTHER])
          timeQ = rnd.nextInt(12) * 5;
        else
          if (time_categories_enabled[TIME_CATEGORY_QUARTERS])
            timeQ = rnd.nextInt(4) * 15;
          else
            if (time_categories_enabled[TIME_CATEGORY_OTHER])
              timeQ = rnd.nextInt(4) * 15 + (rnd.nextInt(2) + 1) * 5;
        
        String task = timeH + ":" + (timeQ < 10 ? "0" : "") + timeQ;
        // For 14:45 the hour index is (15 % 12 + 6) % 12 = 9 and the minute index 45 / 5 = 9; for
        // 20:30 it is (8 + 6) % 12 = 2 with minute index 6, and the suffix below adds usiku.
        String solution;
        
        // Swahili hours are counted from 6 o'clock; from :45 on the next hour is named
        if (timeQ >= 45)
          solution = "saa " + hours[((timeH + 1) % 12 + 6) % 12] + minutes[timeQ / 5];
        else
          solution = "saa " + hours[(timeH % 12 + 6) % 12] + minutes[timeQ / 5];
        
        // Evening starts at 18:00 by the hour drawn; morning covers 0:00 to 6:40, so 6:45, named
        // after the next hour, gets no suffix.
        if (timeH >= 18)
          solution += " usiku";
        else
          if (timeH < 6 || timeH == 6 && timeQ < 45)
            solution += " asubuhi";
        
        ((TaskSolutionInfo) tsi).assign(task, solution, "", timeH, timeQ);
      }
    }
  }
  
  /**
   * Shadows the base class name inside Time, so the object made in the constructor and every cast
   * of tsi here use this subclass.
   */
  class TaskSolutionInfo extends SimpleTask.TaskSolutionInfo {
    int hour = -1;
    int min = -1;
    public TaskSolutionInfo(String task, String solution, String info, int hour, int min) {
      assign(task, solution, info, hour, min);
    }
    
    public TaskSolutionInfo() {
      hour = min = -1;
    }
    
    @Override
    public boolean contentEquals(SimpleTask.TaskSolutionInfo other) {
      return super.contentEquals(other) && hour == ((TaskSolutionInfo) other).hour && min == ((TaskSolutionInfo) other).min;
    }
    
    public void assign(String task, String solution, String info, int hour, int min) {
      super.assign(task, solution, info);
      this.hour = hour;
      this.min = min;
    }
    
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
  
  private void updateTable(int[][] a) {
    int hour = ((TaskSolutionInfo) tsi).hour, min = ((TaskSolutionInfo) tsi).min;
    assert hour >= 0 && min >= 0 || hour < 0 && min < 0;
    if (hour >= 0 && min >= 0) {
      int x, y;
      
      // hour / 6 puts 0-5, 6-11, 12-17 and 18-23 in columns 0 to 3.
      if (hour == 24)
        x = 3;
      else
        x = hour / 6;
      
      // Minutes 15, 30 and 45 go to columns 5 to 7, 50 and 55 to column 8, and 0 with the other
      // minutes below 45 to column 4; 9:50 thus increments columns 1 and 8.
      if ((min % 15) == 0)
        y = min / 15;
      else
        if (min > 45)
          y = 4;
        else
          y = 0;
      
      a[0][x]++;
      a[0][4 + y]++;
    }
  }
  
  public void right() {
    super.right();
    updateTable(righttable);
  }
  
  public void wrong() {
    super.wrong();
    updateTable(wrongtable);
  }
}
