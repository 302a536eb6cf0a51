/*
 * Holds integer ids that name binding variables, with _all as zero.
 */
package com.ralnetra.xiaoBaiLong;

public class BR {
  public static final int _all = 0;
  
  public static final int presenter = 1;
  
  public static final int vm = 2;
}
