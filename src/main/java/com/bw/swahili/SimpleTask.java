/*
 * Serves practice tasks and keeps failed ones for repetition, on top of the answer tallies of
 * Statistics. A subclass's shuffle() calls preshuffle() first and generates a new task into tsi
 * only when it returns false; right() or wrong() then move the task between two failure lists. A
 * new failure goes to badbadbucket, a correct answer there demotes it to badbucket, a second
 * correct answer drops it, and a failure from badbucket sends it back. bucket and bucketpick
 * record where the current task came from and are reset by each preshuffle().
 */
package com.bw.swahili;

import java.util.Locale;
import java.util.Random;
import java.util.Vector;

/*
 * Statistics table and shuffler
 */

public abstract class SimpleTask extends Statistics {
  
  private boolean repetition = true;
  
  protected TaskSolutionInfo tsi =  null;
  
  private Vector<TaskSolutionInfo> badbucket = new Vector<>();
  private Vector<TaskSolutionInfo> badbadbucket = new Vector<>();
  
  private Vector<TaskSolutionInfo> bucket = null;
  private TaskSolutionInfo bucketpick = null;
  
  public final int preshuffle_base_threshold = 5;
  
  /**
   * rnd is assigned before localize() because that call runs during superclass construction,
   * before any subclass field initializers, so an override can rely only on what is already set
   * here.
   */
  public SimpleTask(String[] xrange, String[] yrange) {
    super(xrange, yrange);
    
    rnd = new Random();
    localize(Locale.getDefault().getLanguage());
  }
  
  public void clearRepetitionBuckets() {
    badbucket.clear();
    badbadbucket.clear();
  }
  
  public void setRepetition(boolean flag) {
    if (repetition && !flag)
      clearRepetitionBuckets();
    repetition = flag;
  }
  
  /**
   * True only when both arrays have the same length and no two keys have equal content; the break
   * leaves just the inner loop, but ret stays false. Two empty arrays give true.
   */
  protected boolean keysUniqueAndSizeOfEnabled(String[] keys, boolean[] enabled) {
    boolean ret = false;
    if (keys.length == enabled.length) {
      ret = true;
      for (int i = 0; i < keys.length; i++)
        for (int j = i + 1; j < keys.length; j++) {
          if (keys[i].contentEquals(keys[j])) {
            ret = false;
            break;
          }
        }
    }
    
    return ret;
  }
  
  protected int flat_length(String[][] a) {
    int len = 0;
    for (String[] aa: a)
      for (@SuppressWarnings("unused") String aaa: aa)
        len++;
    return len;
  }
  
  protected boolean enableDisable(boolean[] enabled, String[] keys, String key, boolean enable) {
    assert enabled.length == keys.length;
    boolean ret = false;
    for (int i = 0; i < keys.length; i++)
      if (key.contentEquals(keys[i])) {
        // Disabling an enabled category empties the failure lists, since stored tasks could belong
        // to that category and would otherwise be repeated while it is off.
        if (enabled[i] && enable == false)
          clearRepetitionBuckets();
        enabled[i] = enable;
        ret = true;
        break;
      }
    return ret;
  }
  
  protected int getEnabled(boolean[] enabled) {
    int ret = 0;
    for (int i = 0; i < enabled.length; i++)
      if (enabled[i])
        ret++;
    return ret;
  }
  
  protected abstract void localize(String language);
  
  public abstract void shuffle();
  
  public String getTask() {
    assert tsi != null;
    return tsi.task;
  }
  
  public String getSolution() {
    assert tsi != null;
    return tsi.solution;
  }
  
  public String getInfo() {
    assert tsi != null;
    return tsi.info;
  }
  
  // picks a previously failed task again, more often the more failures are stored
  protected boolean preshuffle() {
    boolean ret = true;
    int bad = badbucket.size() + badbadbucket.size();
    
    int threshold = Math.max(1, preshuffle_base_threshold - bad);
    
    // Repeats with probability bad/(bad+threshold): with no failures nextInt(5) is always below 5,
    // with 2 failures threshold is 3 and a repeat comes 2 times in 5, and from 4 failures on
    // threshold stays 1, so 10 failures repeat 10 times in 11.
    if (!repetition || nextInt(bad + threshold) < threshold) {
      bucket = null;
      bucketpick = null;
      ret = false;
    }
    else {
      if (badbucket.size() == 0)
        bucket = badbadbucket;
      else if (badbadbucket.size() == 0)
        bucket = badbucket;
      else
        bucket = (nextInt(2) == 0 ? badbucket : badbadbucket);
      assert bucket.size() > 0;
      
      bucketpick = bucket.get(nextInt(bucket.size()));
      // tsi receives a copy with the subclass's fields too, so right() and wrong() count the
      // repeated task in its own category, while bucketpick keeps the stored instance so they can
      // move or remove it by identity.
      try {
        tsi = (TaskSolutionInfo) bucketpick.clone();
      } catch (CloneNotSupportedException e) {
        assert false;
      }
      ret = true;
    }
    return ret;
  }
  
  /**
   * After a freshly generated task, finds a stored entry with equal content and treats the task as
   * a repeat of it, so a recreated failure is not stored twice; it searches only while bucket is
   * still null, so badbadbucket wins over badbucket.
   */
  private void check_for_recreation(Vector<TaskSolutionInfo> es) {
    if (bucket == null)
      for (int i = 0; i < es.size(); i++) {
        TaskSolutionInfo v = es.get(i);
        if (v.contentEquals(tsi)) {
          bucket = es;
          bucketpick = v;
          break;
        }
      }
  }
  
  private void check_for_recreation() {
    check_for_recreation(badbadbucket);
    check_for_recreation(badbucket);
  }
  
  public void right() {
    super.right();
    if (repetition) {
      check_for_recreation();
      if (bucketpick != null)
        if (bucket == badbucket) {
          assert bucketpick != null;
          badbucket.remove(bucketpick);
        } else {
          assert bucketpick != null;
          assert bucket == badbadbucket;
          badbadbucket.remove(bucketpick);
          badbucket.add(bucketpick);
        }
    }
  }
  
  public void wrong() {
    super.wrong();
    if (repetition) {
      check_for_recreation();
      if (bucket == null) {
        assert bucketpick == null;
        try {
          // A copy is stored because subclasses reuse and reassign the tsi object for every new
          // task, which would otherwise change the stored entry.
          badbadbucket.add((TaskSolutionInfo) tsi.clone());
        } catch (CloneNotSupportedException e) {
          assert false;
        }
      }
      else if (bucket == badbucket) {
        // Moves the entry back to badbadbucket; a task failed again while already in badbadbucket
        // stays there unchanged.
        badbucket.remove(bucketpick);
        badbadbucket.add(bucketpick);
      }
    }
  }
  
  class TaskSolutionInfo implements Cloneable {
    public String task;
    public String solution;
    public String info;
        
    public TaskSolutionInfo(String task, String solution, String info) {
      this.task = this.solution = this.info = null;
      assign(task, solution, info);
    }
    
    public TaskSolutionInfo() {
      this(" - not shuffled yet - ", "", "");
    }
    
    public boolean contentEquals(TaskSolutionInfo other) {
      return task.contentEquals(other.task) && solution.contentEquals(other.solution)
          && info.contentEquals(other.info);
    }
    
    public void assign(String task, String solution, String info) {
      this.task = task;
      this.solution = solution;
      this.info = info;
    }
    
    public void assign(TaskSolutionInfo tsi) {
      assign(tsi.task, tsi.solution, tsi.info);
    }
    
    public Object clone() throws CloneNotSupportedException {
      return super.clone(); // shallow copy ok
    }
  }

  protected Random rnd;
  
  int nextInt(int bound) {
    return rnd.nextInt(bound);
  }
  
  /**
   * Returns the index of the (i+1)-th true flag for a random i below bound, so bound should be the
   * count of true flags. For enabled = {true, false, true} and i = 1, index 0 lowers i to 0, index
   * 1 is skipped, and index 2 lowers it to -1 and is returned.
   */
  protected int nextInt(int bound, boolean[] enabled) {
    int i = rnd.nextInt(bound);
    int ret = -1;
    for (;;) {
      ret++;
      if (enabled[ret])
        i--;
      if (i < 0)
        break;
    }
    assert ret >= 0;
    assert ret < enabled.length;
    return ret;
  }

}
