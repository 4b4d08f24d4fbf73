/*
 * Gives each data-binding variable or bindable property name a fixed int id, which binding code
 * passes to calls such as setVariable or notifyPropertyChanged to say which value is meant. The
 * ids run without gaps from 0 to 35, and the names through voice follow ASCII order, so a new name
 * takes the next free number.
 */
package com.telrero.dailyfixme;

public class BR {
  /**
   * DateUtil (1) and dateUtil (8) differ only in case and are separate ids; a layout must use the
   * spelling it declares.
   */
  public static final int DateUtil = 1;

  /**
   * Id 0 stands for every property at once, so notifying it makes bindings re-read all their
   * values.
   */
  public static final int _all = 0;

  public static final int actionHandler = 2;

  public static final int attachment = 3;

  public static final int callback = 4;

  public static final int canToggleCompletion = 5;

  public static final int checklist = 6;

  public static final int checklistMembersCount = 7;

  public static final int dateUtil = 8;

  public static final int defaultVoice = 9;

  public static final int fileName = 10;

  public static final int isAssignMembers = 11;

  public static final int isCurrentPersonReaction = 12;

  public static final int isEdit = 13;

  public static final int isEmployee = 14;

  public static final int isEmployeeSelected = 15;

  public static final int isHideDivider = 16;

  public static final int isMainChecklistView = 17;

  public static final int isSelected = 18;

  public static final int isShowExpandedIcon = 19;

  public static final int isShowStatus = 20;

  public static final int isTeamChecklist = 21;

  public static final int isVideo = 22;

  public static final int isViewOnly = 23;

  public static final int isViewingActive = 24;

  public static final int isViewingTemplate = 25;

  public static final int person = 26;

  public static final int priority = 27;

  public static final int reaction = 28;

  public static final int task = 29;

  public static final int textQuote = 30;

  public static final int user = 31;

  public static final int viewModel = 32;

  public static final int voice = 33;

  /**
   * Added after voice (33) rather than in name order, so the ids above, which the generated
   * bindings and DataBinderMapperImpl hold as numbers, keep their values.
   */
  public static final int isVerticalView = 34;

  /**
   * Placed after isVerticalView for the same reason, taking 35; the next addition would get 36.
   */
  public static final int item = 35;
}
