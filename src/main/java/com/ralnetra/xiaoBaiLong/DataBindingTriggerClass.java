/*
 * Declares an empty public class with no members or behaviour.
 */
package com.ralnetra.xiaoBaiLong;

public class DataBindingTriggerClass {
}
