/*
 * Stores and loads user profiles and their colour themes in a SQLite database through Room,
 * turning DbProfile and DbTheme objects into bound SQL statements and cursor rows back into
 * objects. Writes go through five prebuilt statement adapters that all share one RoomDatabase.
 * Every public method opens its own transaction, marks it successful only after the work
 * completes, and ends it in a finally block. Profiles are read with their themes in two steps. The
 * profile rows are read first and their ids collected into a map, then one IN query per batch of
 * ids fills each profile's theme list before the result objects are assembled.
 */
package com.telrero.dailyfixme.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrero.dailyfixme.database.entities.DbProfile;
import com.telrero.dailyfixme.database.entities.DbProfileWithThemes;
import com.telrero.dailyfixme.database.entities.DbTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ProfileDao with one RoomDatabase and a fixed set of statement adapters built in the
 * constructor. The read methods build every object field by field from cursor columns looked up by
 * name, except inside the theme relationship helper, which uses fixed column positions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // The single database that every adapter compiles its statements against and whose begin,
  // setSuccessful and end calls bracket each public method, so all reads and writes here share its
  // transaction state.
  private final RoomDatabase __db;

  // Insert adapter for DbProfile. Its SQL string and its bind method must name the same 30 columns
  // in the same order, because bind positions are matched to placeholders purely by index.
  private final EntityInsertionAdapter<DbProfile> __insertionAdapterOfDbProfile;

  // Insert adapter for DbTheme, shared by insertTheme for one row and insertThemes for a list.
  private final EntityInsertionAdapter<DbTheme> __insertionAdapterOfDbTheme;

  // Delete adapter for DbProfile. It matches rows by id alone, so every other field of the object
  // passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<DbProfile> __deletionAdapterOfDbProfile;

  // Delete adapter for DbTheme, matching by the theme's own id and not by its profileId.
  private final EntityDeletionOrUpdateAdapter<DbTheme> __deletionAdapterOfDbTheme;

  // Update adapter for DbProfile. It rewrites every column of the row whose id equals the object's
  // id.
  private final EntityDeletionOrUpdateAdapter<DbProfile> __updateAdapterOfDbProfile;

  // Only builds the adapters here, each holding its SQL text and binder. The adapters compile a
  // statement when they first run it and reuse that statement on later calls, so no SQL runs
  // during construction.
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The createQuery and bind pair below defines one reusable INSERT. Each call to
    // insertAndReturnId binds a fresh DbProfile into the same compiled statement.
    this.__insertionAdapterOfDbProfile = new EntityInsertionAdapter<DbProfile>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT, a constraint conflict such as an id already in use makes the statement
        // fail with an exception. The caller's transaction is then never marked successful, so it
        // rolls back. The nullif(?, 0) turns a bound id of 0 into NULL, which lets the database
        // assign the key when the id column is an integer primary key. A profile with id 0 gets a
        // new key, while one with id 7 keeps 7 and aborts if row 7 already exists.
        return "INSERT OR ABORT INTO `DbProfile` (`id`,`uuid`,`selectedThemeId`,`firstName`,`lastName`,`email`,`phoneNumber`,`employmentPosition`,`accessToken`,`loginToken`,`dateOfBirth`,`acceptedToc`,`createdAt`,`updatedAt`,`companyName`,`isPersonal`,`isClient`,`hasPostNoticePermission`,`canCreatePlaylist`,`shouldHideNames`,`teamGoalTracker`,`profilePictureUrl`,`department`,`fullAccessBusinessChat`,`messageEmployees`,`messageClients`,`createGroupChat`,`hasSurveyPollPermission`,`companyLogoUrl`,`leadershipRoles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbProfile value) {
        statement.bindLong(1, value.getId());
        // Android rejects a null passed to bindString, so each nullable string is checked first
        // and bound as SQL NULL instead.
        if (value.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid());
        }
        // selectedThemeId is a primitive int, so it is always bound as a number and can never be
        // stored as NULL from this path.
        statement.bindLong(3, value.getSelectedThemeId());
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPhoneNumber());
        }
        if (value.getEmploymentPosition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEmploymentPosition());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAccessToken());
        }
        if (value.getLoginToken() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getLoginToken());
        }
        if (value.getDateOfBirth() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getDateOfBirth());
        }
        if (value.getAcceptedToc() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getAcceptedToc());
        }
        if (value.getCreatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getUpdatedAt());
        }
        if (value.getCompanyName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getCompanyName());
        }
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as the integer 1 or 0. The read
        // methods turn it back with != 0.
        _tmp = value.isPersonal() ? 1 : 0;
        statement.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isClient() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getHasPostNoticePermission() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getCanCreatePlaylist() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getShouldHideNames() ? 1 : 0;
        statement.bindLong(20, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getTeamGoalTracker() ? 1 : 0;
        statement.bindLong(21, _tmp_5);
        // profilePictureUrl sits at position 22, between the two groups of flags. Binding follows
        // the column list, not the types, so moving a line here without moving its column would
        // shift every later value.
        if (value.getProfilePictureUrl() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getProfilePictureUrl());
        }
        if (value.getDepartment() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getDepartment());
        }
        final int _tmp_6;
        // Second group of flags, positions 24 to 28, converted to 1 or 0 in the same way as the
        // first group.
        _tmp_6 = value.getFullAccessBusinessChat() ? 1 : 0;
        statement.bindLong(24, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getMessageEmployees() ? 1 : 0;
        statement.bindLong(25, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getMessageClients() ? 1 : 0;
        statement.bindLong(26, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getCreateGroupChat() ? 1 : 0;
        statement.bindLong(27, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getHasSurveyPollPermission() ? 1 : 0;
        statement.bindLong(28, _tmp_10);
        if (value.getCompanyLogoUrl() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getCompanyLogoUrl());
        }
        // Position 30 is the last of the 30 placeholders. Adding a column means adding both a
        // placeholder and a bind here, or the counts no longer match.
        if (value.getLeadershipRoles() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getLeadershipRoles());
        }
      }
    };
    // Insert adapter for themes, following the same pattern as profiles with 11 columns.
    this.__insertionAdapterOfDbTheme = new EntityInsertionAdapter<DbTheme>(__db) {
      @Override
      public String createQuery() {
        // The same OR ABORT and nullif(?, 0) rules apply, so a theme with id 0 receives a
        // database-assigned key. The timestamp column is spelled created_at here, unlike createdAt
        // in the profile table.
        return "INSERT OR ABORT INTO `DbTheme` (`id`,`profileId`,`stockThemeId`,`promoUuid`,`backgroundColour`,`primaryColour`,`secondaryColour`,`companyName`,`companyLogo`,`iconImage`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbTheme value) {
        // Position 1 is the theme id that nullif inspects. Position 2 is profileId, the value the
        // relationship helper later matches in its IN query to attach this theme to a profile.
        statement.bindLong(1, value.getId());
        // profileId is bound as a plain number. This binder does not check that a profile with
        // that id exists.
        statement.bindLong(2, value.getProfileId());
        if (value.getStockThemeId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getStockThemeId());
        }
        if (value.getPromoUuid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPromoUuid());
        }
        // The three colour values are primitive ints widened to long for binding, so they are
        // never NULL in the stored row.
        statement.bindLong(5, value.getBackgroundColour());
        statement.bindLong(6, value.getPrimaryColour());
        statement.bindLong(7, value.getSecondaryColour());
        if (value.getCompanyName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCompanyName());
        }
        if (value.getCompanyLogo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCompanyLogo());
        }
        if (value.getIconImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getIconImage());
        }
        // created_at is the last of the 11 placeholders.
        if (value.getCreated_at() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCreated_at());
        }
      }
    };
    // Delete adapter for profiles, bound with one parameter per call.
    this.__deletionAdapterOfDbProfile = new EntityDeletionOrUpdateAdapter<DbProfile>(__db) {
      @Override
      public String createQuery() {
        // Removes only the DbProfile row. Themes whose profileId points at it are not touched by
        // this statement.
        return "DELETE FROM `DbProfile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbProfile value) {
        // Only the id is read from the object, so a DbProfile holding just the right id is enough
        // to delete the row.
        statement.bindLong(1, value.getId());
      }
    };
    // Delete adapter for themes, keyed on the theme's primary id.
    this.__deletionAdapterOfDbTheme = new EntityDeletionOrUpdateAdapter<DbTheme>(__db) {
      @Override
      public String createQuery() {
        // Deletes one theme row per bound id. The profile it belongs to is unaffected.
        return "DELETE FROM `DbTheme` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbTheme value) {
        statement.bindLong(1, value.getId());
      }
    };
    // Update adapter. Each handle call binds one profile and executes the UPDATE once.
    this.__updateAdapterOfDbProfile = new EntityDeletionOrUpdateAdapter<DbProfile>(__db) {
      @Override
      public String createQuery() {
        // Sets all 30 columns, including id, on the row selected by the 31st placeholder. OR ABORT
        // makes a constraint conflict throw. When no row has that id, nothing changes and no error
        // is raised.
        return "UPDATE OR ABORT `DbProfile` SET `id` = ?,`uuid` = ?,`selectedThemeId` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`phoneNumber` = ?,`employmentPosition` = ?,`accessToken` = ?,`loginToken` = ?,`dateOfBirth` = ?,`acceptedToc` = ?,`createdAt` = ?,`updatedAt` = ?,`companyName` = ?,`isPersonal` = ?,`isClient` = ?,`hasPostNoticePermission` = ?,`canCreatePlaylist` = ?,`shouldHideNames` = ?,`teamGoalTracker` = ?,`profilePictureUrl` = ?,`department` = ?,`fullAccessBusinessChat` = ?,`messageEmployees` = ?,`messageClients` = ?,`createGroupChat` = ?,`hasSurveyPollPermission` = ?,`companyLogoUrl` = ?,`leadershipRoles` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbProfile value) {
        // Position 1 writes the id column with the object's id. Position 31 uses the same value
        // for the WHERE clause, so the key is rewritten with itself.
        statement.bindLong(1, value.getId());
        if (value.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid());
        }
        // selectedThemeId is overwritten unconditionally. An update always replaces the stored
        // value with whatever the object holds.
        statement.bindLong(3, value.getSelectedThemeId());
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPhoneNumber());
        }
        if (value.getEmploymentPosition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEmploymentPosition());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAccessToken());
        }
        if (value.getLoginToken() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getLoginToken());
        }
        if (value.getDateOfBirth() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getDateOfBirth());
        }
        if (value.getAcceptedToc() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getAcceptedToc());
        }
        if (value.getCreatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getUpdatedAt());
        }
        if (value.getCompanyName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getCompanyName());
        }
        final int _tmp;
        // Flags are rewritten as 1 or 0, so an update can clear a permission just as easily as it
        // can set one.
        _tmp = value.isPersonal() ? 1 : 0;
        statement.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isClient() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getHasPostNoticePermission() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getCanCreatePlaylist() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getShouldHideNames() ? 1 : 0;
        statement.bindLong(20, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getTeamGoalTracker() ? 1 : 0;
        statement.bindLong(21, _tmp_5);
        if (value.getProfilePictureUrl() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getProfilePictureUrl());
        }
        if (value.getDepartment() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getDepartment());
        }
        final int _tmp_6;
        _tmp_6 = value.getFullAccessBusinessChat() ? 1 : 0;
        statement.bindLong(24, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getMessageEmployees() ? 1 : 0;
        statement.bindLong(25, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getMessageClients() ? 1 : 0;
        statement.bindLong(26, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getCreateGroupChat() ? 1 : 0;
        statement.bindLong(27, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getHasSurveyPollPermission() ? 1 : 0;
        statement.bindLong(28, _tmp_10);
        if (value.getCompanyLogoUrl() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getCompanyLogoUrl());
        }
        if (value.getLeadershipRoles() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getLeadershipRoles());
        }
        // The WHERE id parameter takes the same getId() as position 1. Changing the id on the
        // object therefore changes which row is updated, not the key of the existing row.
        statement.bindLong(31, value.getId());
      }
    };
  }

  // Inserts one profile inside its own transaction and returns the row id SQLite reports for the
  // new row.
  @Override
  public long insertProfile(final DbProfile profile) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction block on this database.
    __db.assertNotSuspendingTransaction();
    // The transaction means an aborted insert leaves the table exactly as it was before the call.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the profile into the shared statement, executes it and returns the
      // new row id. When the profile's id was 0, this is how the caller learns the key the
      // database chose.
      long _result = __insertionAdapterOfDbProfile.insertAndReturnId(profile);
      // Marked successful only after the insert returned without throwing. If it threw, this line
      // is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, committing after a successful insert or rolling back after an exception.
      __db.endTransaction();
    }
  }

  // Inserts one theme in its own transaction and returns its row id, which is the assigned key
  // when the theme's id was 0.
  @Override
  public long insertTheme(final DbTheme theme) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDbTheme.insertAndReturnId(theme);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every theme in one transaction. If any one aborts on a conflict, the themes already
  // inserted from the same list are rolled back too. An empty list runs no statements and commits
  // nothing.
  @Override
  public void insertThemes(final List<DbTheme> themes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert with a list executes the shared statement once per element, in list order, and
      // returns no ids.
      __insertionAdapterOfDbTheme.insert(themes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each profile by id in one transaction. Ids with no matching row are skipped silently,
  // and a failure part way rolls back the earlier deletes.
  @Override
  public void deleteProfileData(final List<DbProfile> profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per profile and returns the total number of rows
      // removed. That total is discarded here.
      __deletionAdapterOfDbProfile.handleMultiple(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each theme by its id in one transaction, with the same all-or-nothing behaviour as
  // deleteProfileData.
  @Override
  public void deleteThemes(final List<DbTheme> themes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDbTheme.handleMultiple(themes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one profile row in a transaction. The caller gets no signal whether a row actually
  // matched.
  @Override
  public void updateProfile(final DbProfile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 or 1 for a unique id. The result is dropped,
      // so updating an absent profile does nothing and does not throw.
      __updateAdapterOfDbProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every profile with its themes. Pass one over the cursor collects profile ids, the helper
  // fills their theme lists, and pass two builds the result objects.
  @Override
  public List<DbProfileWithThemes> getProfilesWithThemes() {
    // SELECT * returns the columns in table order, so each index is looked up by name below
    // instead of being assumed.
    final String _sql = "SELECT * FROM DbProfile";
    // Takes a query object from Room's pool with no bind arguments. It must be released, which the
    // inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Running both the profile query and the theme query in one transaction makes them see the
    // same database state, so a theme cannot be paired with a profile read at a different moment.
    __db.beginTransaction();
    try {
      // maybeCopy is true here. Room may copy the rows into memory when the cursor window cannot
      // hold them all, so the cursor can be rewound for the second pass after the nested theme
      // query has run.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws when a column is absent, so a table that does not match
        // these 30 names fails at once instead of reading wrong values.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfSelectedThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedThemeId");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfEmploymentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "employmentPosition");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "loginToken");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
        final int _cursorIndexOfAcceptedToc = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedToc");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
        final int _cursorIndexOfIsPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonal");
        final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "isClient");
        final int _cursorIndexOfHasPostNoticePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPostNoticePermission");
        final int _cursorIndexOfCanCreatePlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "canCreatePlaylist");
        final int _cursorIndexOfShouldHideNames = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldHideNames");
        final int _cursorIndexOfTeamGoalTracker = CursorUtil.getColumnIndexOrThrow(_cursor, "teamGoalTracker");
        final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
        final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
        final int _cursorIndexOfFullAccessBusinessChat = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAccessBusinessChat");
        final int _cursorIndexOfMessageEmployees = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEmployees");
        final int _cursorIndexOfMessageClients = CursorUtil.getColumnIndexOrThrow(_cursor, "messageClients");
        final int _cursorIndexOfCreateGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "createGroupChat");
        final int _cursorIndexOfHasSurveyPollPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSurveyPollPermission");
        final int _cursorIndexOfCompanyLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "companyLogoUrl");
        final int _cursorIndexOfLeadershipRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "leadershipRoles");
        // Maps each profile id to the list that will receive its themes. The same list objects are
        // later handed to DbProfileWithThemes.
        final LongSparseArray<ArrayList<DbTheme>> _collectionProfileThemes = new LongSparseArray<ArrayList<DbTheme>>();
        // First pass creates an empty list for every profile id. Profiles that have no themes
        // therefore still end up with a list.
        while (_cursor.moveToNext()) {
          // The key is read as a long because LongSparseArray is keyed by long, even though
          // DbProfile stores its id as an int.
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<DbTheme> _tmpRelation = _collectionProfileThemes.get(_tmpKey);
          // Only the first occurrence of an id creates a list, so repeated ids would share one
          // list instead of replacing it.
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<DbTheme>();
            _collectionProfileThemes.put(_tmpKey, _tmpRelation);
          }
        }
        // Resets the cursor to before its first row. Without this, the second while loop would
        // find the cursor already past its end and return an empty list.
        _cursor.moveToPosition(-1);
        // One query per batch of ids fills every list in the map. With profiles 1 and 2 and themes
        // (10, profile 1), (11, profile 1) and (12, profile 2), the map goes from {1: [], 2: []}
        // to {1: [10, 11], 2: [12]}.
        __fetchRelationshipDbThemeAscomOnpointHoldingsDailyfixmeDatabaseEntitiesDbTheme(_collectionProfileThemes);
        // The list is sized to the row count, since each cursor row becomes exactly one result.
        final List<DbProfileWithThemes> _result = new ArrayList<DbProfileWithThemes>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final DbProfileWithThemes _item;
          final DbProfile _tmpProfile;
          final int _tmpId;
          // The id is read as an int to match DbProfile's constructor. The map lookup below reads
          // the same column as a long.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpUuid;
          // A NULL column becomes a Java null instead of being passed to getString.
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final int _tmpSelectedThemeId;
          // selectedThemeId is read with getInt and so never becomes null. It follows the same
          // non-null rule as the binder.
          _tmpSelectedThemeId = _cursor.getInt(_cursorIndexOfSelectedThemeId);
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          final String _tmpEmploymentPosition;
          if (_cursor.isNull(_cursorIndexOfEmploymentPosition)) {
            _tmpEmploymentPosition = null;
          } else {
            _tmpEmploymentPosition = _cursor.getString(_cursorIndexOfEmploymentPosition);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpLoginToken;
          if (_cursor.isNull(_cursorIndexOfLoginToken)) {
            _tmpLoginToken = null;
          } else {
            _tmpLoginToken = _cursor.getString(_cursorIndexOfLoginToken);
          }
          final String _tmpDateOfBirth;
          if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
            _tmpDateOfBirth = null;
          } else {
            _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
          }
          final String _tmpAcceptedToc;
          if (_cursor.isNull(_cursorIndexOfAcceptedToc)) {
            _tmpAcceptedToc = null;
          } else {
            _tmpAcceptedToc = _cursor.getString(_cursorIndexOfAcceptedToc);
          }
          final String _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
          }
          final String _tmpCompanyName;
          if (_cursor.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          }
          final boolean _tmpIsPersonal;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPersonal);
          // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
          // false.
          _tmpIsPersonal = _tmp != 0;
          final boolean _tmpIsClient;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsClient);
          _tmpIsClient = _tmp_1 != 0;
          final boolean _tmpHasPostNoticePermission;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasPostNoticePermission);
          _tmpHasPostNoticePermission = _tmp_2 != 0;
          final boolean _tmpCanCreatePlaylist;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCanCreatePlaylist);
          _tmpCanCreatePlaylist = _tmp_3 != 0;
          final boolean _tmpShouldHideNames;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfShouldHideNames);
          _tmpShouldHideNames = _tmp_4 != 0;
          final boolean _tmpTeamGoalTracker;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfTeamGoalTracker);
          _tmpTeamGoalTracker = _tmp_5 != 0;
          final String _tmpProfilePictureUrl;
          if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
            _tmpProfilePictureUrl = null;
          } else {
            _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
          }
          final String _tmpDepartment;
          if (_cursor.isNull(_cursorIndexOfDepartment)) {
            _tmpDepartment = null;
          } else {
            _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
          }
          final boolean _tmpFullAccessBusinessChat;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfFullAccessBusinessChat);
          _tmpFullAccessBusinessChat = _tmp_6 != 0;
          final boolean _tmpMessageEmployees;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfMessageEmployees);
          _tmpMessageEmployees = _tmp_7 != 0;
          final boolean _tmpMessageClients;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfMessageClients);
          _tmpMessageClients = _tmp_8 != 0;
          final boolean _tmpCreateGroupChat;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfCreateGroupChat);
          _tmpCreateGroupChat = _tmp_9 != 0;
          final boolean _tmpHasSurveyPollPermission;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfHasSurveyPollPermission);
          _tmpHasSurveyPollPermission = _tmp_10 != 0;
          final String _tmpCompanyLogoUrl;
          if (_cursor.isNull(_cursorIndexOfCompanyLogoUrl)) {
            _tmpCompanyLogoUrl = null;
          } else {
            _tmpCompanyLogoUrl = _cursor.getString(_cursorIndexOfCompanyLogoUrl);
          }
          final String _tmpLeadershipRoles;
          if (_cursor.isNull(_cursorIndexOfLeadershipRoles)) {
            _tmpLeadershipRoles = null;
          } else {
            _tmpLeadershipRoles = _cursor.getString(_cursorIndexOfLeadershipRoles);
          }
          // The arguments are positional and must follow the order of DbProfile's constructor
          // parameters. Two swapped strings of the same type would compile but fill the wrong
          // fields.
          _tmpProfile = new DbProfile(_tmpId,_tmpUuid,_tmpSelectedThemeId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpEmploymentPosition,_tmpAccessToken,_tmpLoginToken,_tmpDateOfBirth,_tmpAcceptedToc,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompanyName,_tmpIsPersonal,_tmpIsClient,_tmpHasPostNoticePermission,_tmpCanCreatePlaylist,_tmpShouldHideNames,_tmpTeamGoalTracker,_tmpProfilePictureUrl,_tmpDepartment,_tmpFullAccessBusinessChat,_tmpMessageEmployees,_tmpMessageClients,_tmpCreateGroupChat,_tmpHasSurveyPollPermission,_tmpCompanyLogoUrl,_tmpLeadershipRoles);
          ArrayList<DbTheme> _tmpThemesCollection = null;
          final long _tmpKey_1;
          // Reads this row's id again to find the list that the first pass created and the helper
          // has filled.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpThemesCollection = _collectionProfileThemes.get(_tmpKey_1);
          // Every id was put in the map during the first pass, so this fallback only guards the
          // lookup. Each result always carries a non-null list.
          if (_tmpThemesCollection == null) {
            _tmpThemesCollection = new ArrayList<DbTheme>();
          }
          // Pairs the profile with the map's own list object, which now holds the themes the
          // helper appended.
          _item = new DbProfileWithThemes(_tmpProfile,_tmpThemesCollection);
          _result.add(_item);
        }
        // Commits the read-only transaction, which only ends the consistent snapshot, before
        // returning the list.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the pooled statement before the outer
        // finally ends the transaction. This happens even when mapping a row throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Loads one profile by id with its themes, using the same two-pass build as
  // getProfilesWithThemes. It returns null when no row matches.
  @Override
  public DbProfileWithThemes getProfile(final int profileId) {
    final String _sql = "SELECT * FROM DbProfile WHERE id = ?";
    // Takes a pooled query with a single ? slot for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the int profileId as a long into slot 1. The index variable is 1-based like every bind
    // position.
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // maybeCopy is true for the same reason as in the list query: the cursor is walked, rewound
      // and read again.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfSelectedThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedThemeId");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfEmploymentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "employmentPosition");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "loginToken");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
        final int _cursorIndexOfAcceptedToc = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedToc");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
        final int _cursorIndexOfIsPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonal");
        final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "isClient");
        final int _cursorIndexOfHasPostNoticePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPostNoticePermission");
        final int _cursorIndexOfCanCreatePlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "canCreatePlaylist");
        final int _cursorIndexOfShouldHideNames = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldHideNames");
        final int _cursorIndexOfTeamGoalTracker = CursorUtil.getColumnIndexOrThrow(_cursor, "teamGoalTracker");
        final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
        final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
        final int _cursorIndexOfFullAccessBusinessChat = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAccessBusinessChat");
        final int _cursorIndexOfMessageEmployees = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEmployees");
        final int _cursorIndexOfMessageClients = CursorUtil.getColumnIndexOrThrow(_cursor, "messageClients");
        final int _cursorIndexOfCreateGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "createGroupChat");
        final int _cursorIndexOfHasSurveyPollPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSurveyPollPermission");
        final int _cursorIndexOfCompanyLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "companyLogoUrl");
        final int _cursorIndexOfLeadershipRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "leadershipRoles");
        // Even for a single id the map is still built, so the relationship helper sees the same
        // input shape as in the list query.
        final LongSparseArray<ArrayList<DbTheme>> _collectionProfileThemes = new LongSparseArray<ArrayList<DbTheme>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<DbTheme> _tmpRelation = _collectionProfileThemes.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<DbTheme>();
            _collectionProfileThemes.put(_tmpKey, _tmpRelation);
          }
        }
        _cursor.moveToPosition(-1);
        // Fills the theme lists for the id or ids found. When no profile matches, the map is empty
        // and the helper returns without querying.
        __fetchRelationshipDbThemeAscomOnpointHoldingsDailyfixmeDatabaseEntitiesDbTheme(_collectionProfileThemes);
        final DbProfileWithThemes _result;
        // Only the first matching row is turned into a result. An empty cursor fails this test and
        // leads to the null result.
        if (_cursor.moveToFirst()) {
          final DbProfile _tmpProfile;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final int _tmpSelectedThemeId;
          _tmpSelectedThemeId = _cursor.getInt(_cursorIndexOfSelectedThemeId);
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          final String _tmpEmploymentPosition;
          if (_cursor.isNull(_cursorIndexOfEmploymentPosition)) {
            _tmpEmploymentPosition = null;
          } else {
            _tmpEmploymentPosition = _cursor.getString(_cursorIndexOfEmploymentPosition);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpLoginToken;
          if (_cursor.isNull(_cursorIndexOfLoginToken)) {
            _tmpLoginToken = null;
          } else {
            _tmpLoginToken = _cursor.getString(_cursorIndexOfLoginToken);
          }
          final String _tmpDateOfBirth;
          if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
            _tmpDateOfBirth = null;
          } else {
            _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
          }
          final String _tmpAcceptedToc;
          if (_cursor.isNull(_cursorIndexOfAcceptedToc)) {
            _tmpAcceptedToc = null;
          } else {
            _tmpAcceptedToc = _cursor.getString(_cursorIndexOfAcceptedToc);
          }
          final String _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
          }
          final String _tmpCompanyName;
          if (_cursor.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          }
          final boolean _tmpIsPersonal;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPersonal);
          _tmpIsPersonal = _tmp != 0;
          final boolean _tmpIsClient;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsClient);
          _tmpIsClient = _tmp_1 != 0;
          final boolean _tmpHasPostNoticePermission;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasPostNoticePermission);
          _tmpHasPostNoticePermission = _tmp_2 != 0;
          final boolean _tmpCanCreatePlaylist;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCanCreatePlaylist);
          _tmpCanCreatePlaylist = _tmp_3 != 0;
          final boolean _tmpShouldHideNames;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfShouldHideNames);
          _tmpShouldHideNames = _tmp_4 != 0;
          final boolean _tmpTeamGoalTracker;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfTeamGoalTracker);
          _tmpTeamGoalTracker = _tmp_5 != 0;
          final String _tmpProfilePictureUrl;
          if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
            _tmpProfilePictureUrl = null;
          } else {
            _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
          }
          final String _tmpDepartment;
          if (_cursor.isNull(_cursorIndexOfDepartment)) {
            _tmpDepartment = null;
          } else {
            _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
          }
          final boolean _tmpFullAccessBusinessChat;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfFullAccessBusinessChat);
          _tmpFullAccessBusinessChat = _tmp_6 != 0;
          final boolean _tmpMessageEmployees;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfMessageEmployees);
          _tmpMessageEmployees = _tmp_7 != 0;
          final boolean _tmpMessageClients;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfMessageClients);
          _tmpMessageClients = _tmp_8 != 0;
          final boolean _tmpCreateGroupChat;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfCreateGroupChat);
          _tmpCreateGroupChat = _tmp_9 != 0;
          final boolean _tmpHasSurveyPollPermission;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfHasSurveyPollPermission);
          _tmpHasSurveyPollPermission = _tmp_10 != 0;
          final String _tmpCompanyLogoUrl;
          if (_cursor.isNull(_cursorIndexOfCompanyLogoUrl)) {
            _tmpCompanyLogoUrl = null;
          } else {
            _tmpCompanyLogoUrl = _cursor.getString(_cursorIndexOfCompanyLogoUrl);
          }
          final String _tmpLeadershipRoles;
          if (_cursor.isNull(_cursorIndexOfLeadershipRoles)) {
            _tmpLeadershipRoles = null;
          } else {
            _tmpLeadershipRoles = _cursor.getString(_cursorIndexOfLeadershipRoles);
          }
          // Builds the profile with the same positional argument order as the list query.
          _tmpProfile = new DbProfile(_tmpId,_tmpUuid,_tmpSelectedThemeId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpEmploymentPosition,_tmpAccessToken,_tmpLoginToken,_tmpDateOfBirth,_tmpAcceptedToc,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompanyName,_tmpIsPersonal,_tmpIsClient,_tmpHasPostNoticePermission,_tmpCanCreatePlaylist,_tmpShouldHideNames,_tmpTeamGoalTracker,_tmpProfilePictureUrl,_tmpDepartment,_tmpFullAccessBusinessChat,_tmpMessageEmployees,_tmpMessageClients,_tmpCreateGroupChat,_tmpHasSurveyPollPermission,_tmpCompanyLogoUrl,_tmpLeadershipRoles);
          ArrayList<DbTheme> _tmpThemesCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // Gets the themes attached to this profile by the helper, keyed by the long id read from
          // this row.
          _tmpThemesCollection = _collectionProfileThemes.get(_tmpKey_1);
          if (_tmpThemesCollection == null) {
            _tmpThemesCollection = new ArrayList<DbTheme>();
          }
          _result = new DbProfileWithThemes(_tmpProfile,_tmpThemesCollection);
        } else {
          // No profile had the requested id, so the caller receives null and must check for it.
          _result = null;
        }
        // Commits even when the result is null, since nothing was written.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns all profiles without themes. It makes a single pass, so no id map and no relationship
  // query are needed.
  @Override
  public List<DbProfile> getProfiles() {
    final String _sql = "SELECT * FROM DbProfile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A transaction is still used even though only one query runs.
    __db.beginTransaction();
    try {
      // maybeCopy is false because the cursor is read once from start to end and never rewound.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfSelectedThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedThemeId");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfEmploymentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "employmentPosition");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "loginToken");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
        final int _cursorIndexOfAcceptedToc = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedToc");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
        final int _cursorIndexOfIsPersonal = CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonal");
        final int _cursorIndexOfIsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "isClient");
        final int _cursorIndexOfHasPostNoticePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPostNoticePermission");
        final int _cursorIndexOfCanCreatePlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "canCreatePlaylist");
        final int _cursorIndexOfShouldHideNames = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldHideNames");
        final int _cursorIndexOfTeamGoalTracker = CursorUtil.getColumnIndexOrThrow(_cursor, "teamGoalTracker");
        final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
        final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
        final int _cursorIndexOfFullAccessBusinessChat = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAccessBusinessChat");
        final int _cursorIndexOfMessageEmployees = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEmployees");
        final int _cursorIndexOfMessageClients = CursorUtil.getColumnIndexOrThrow(_cursor, "messageClients");
        final int _cursorIndexOfCreateGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "createGroupChat");
        final int _cursorIndexOfHasSurveyPollPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSurveyPollPermission");
        final int _cursorIndexOfCompanyLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "companyLogoUrl");
        final int _cursorIndexOfLeadershipRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "leadershipRoles");
        // Sized to the row count, one DbProfile per row.
        final List<DbProfile> _result = new ArrayList<DbProfile>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DbProfile _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final int _tmpSelectedThemeId;
          _tmpSelectedThemeId = _cursor.getInt(_cursorIndexOfSelectedThemeId);
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          final String _tmpEmploymentPosition;
          if (_cursor.isNull(_cursorIndexOfEmploymentPosition)) {
            _tmpEmploymentPosition = null;
          } else {
            _tmpEmploymentPosition = _cursor.getString(_cursorIndexOfEmploymentPosition);
          }
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          final String _tmpLoginToken;
          if (_cursor.isNull(_cursorIndexOfLoginToken)) {
            _tmpLoginToken = null;
          } else {
            _tmpLoginToken = _cursor.getString(_cursorIndexOfLoginToken);
          }
          final String _tmpDateOfBirth;
          if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
            _tmpDateOfBirth = null;
          } else {
            _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
          }
          final String _tmpAcceptedToc;
          if (_cursor.isNull(_cursorIndexOfAcceptedToc)) {
            _tmpAcceptedToc = null;
          } else {
            _tmpAcceptedToc = _cursor.getString(_cursorIndexOfAcceptedToc);
          }
          final String _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
          }
          final String _tmpCompanyName;
          if (_cursor.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          }
          final boolean _tmpIsPersonal;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPersonal);
          _tmpIsPersonal = _tmp != 0;
          final boolean _tmpIsClient;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsClient);
          _tmpIsClient = _tmp_1 != 0;
          final boolean _tmpHasPostNoticePermission;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasPostNoticePermission);
          _tmpHasPostNoticePermission = _tmp_2 != 0;
          final boolean _tmpCanCreatePlaylist;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCanCreatePlaylist);
          _tmpCanCreatePlaylist = _tmp_3 != 0;
          final boolean _tmpShouldHideNames;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfShouldHideNames);
          _tmpShouldHideNames = _tmp_4 != 0;
          final boolean _tmpTeamGoalTracker;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfTeamGoalTracker);
          _tmpTeamGoalTracker = _tmp_5 != 0;
          final String _tmpProfilePictureUrl;
          if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
            _tmpProfilePictureUrl = null;
          } else {
            _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
          }
          final String _tmpDepartment;
          if (_cursor.isNull(_cursorIndexOfDepartment)) {
            _tmpDepartment = null;
          } else {
            _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
          }
          final boolean _tmpFullAccessBusinessChat;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfFullAccessBusinessChat);
          _tmpFullAccessBusinessChat = _tmp_6 != 0;
          final boolean _tmpMessageEmployees;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfMessageEmployees);
          _tmpMessageEmployees = _tmp_7 != 0;
          final boolean _tmpMessageClients;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfMessageClients);
          _tmpMessageClients = _tmp_8 != 0;
          final boolean _tmpCreateGroupChat;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfCreateGroupChat);
          _tmpCreateGroupChat = _tmp_9 != 0;
          final boolean _tmpHasSurveyPollPermission;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfHasSurveyPollPermission);
          _tmpHasSurveyPollPermission = _tmp_10 != 0;
          final String _tmpCompanyLogoUrl;
          if (_cursor.isNull(_cursorIndexOfCompanyLogoUrl)) {
            _tmpCompanyLogoUrl = null;
          } else {
            _tmpCompanyLogoUrl = _cursor.getString(_cursorIndexOfCompanyLogoUrl);
          }
          final String _tmpLeadershipRoles;
          if (_cursor.isNull(_cursorIndexOfLeadershipRoles)) {
            _tmpLeadershipRoles = null;
          } else {
            _tmpLeadershipRoles = _cursor.getString(_cursorIndexOfLeadershipRoles);
          }
          // Builds the profile with the same constructor argument order used by the two
          // relationship queries.
          _item = new DbProfile(_tmpId,_tmpUuid,_tmpSelectedThemeId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPhoneNumber,_tmpEmploymentPosition,_tmpAccessToken,_tmpLoginToken,_tmpDateOfBirth,_tmpAcceptedToc,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompanyName,_tmpIsPersonal,_tmpIsClient,_tmpHasPostNoticePermission,_tmpCanCreatePlaylist,_tmpShouldHideNames,_tmpTeamGoalTracker,_tmpProfilePictureUrl,_tmpDepartment,_tmpFullAccessBusinessChat,_tmpMessageEmployees,_tmpMessageClients,_tmpCreateGroupChat,_tmpHasSurveyPollPermission,_tmpCompanyLogoUrl,_tmpLeadershipRoles);
          _result.add(_item);
        }
        // Commits the read transaction before the inner finally closes the cursor and releases the
        // statement.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to the body declared on the ProfileDao interface through Kotlin's DefaultImpls. It
  // passes this instance, so any DAO calls made there run through the methods of this class.
  @Override
  public void upsertProfile(final DbProfile profile) {
    ProfileDao.DefaultImpls.upsertProfile(this, profile);
  }

  // Reports that no type converter classes are needed. Every conversion in this DAO, such as
  // booleans to 1 or 0 and null checks, is done inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in _map with DbTheme rows whose profileId equals one of the map's keys. The
  // lists are mutated in place and nothing is returned. It runs inside whatever transaction the
  // caller opened.
  private void __fetchRelationshipDbThemeAscomOnpointHoldingsDailyfixmeDatabaseEntitiesDbTheme(
      final LongSparseArray<ArrayList<DbTheme>> _map) {
    // An empty map, such as when the profile table has no rows, would produce IN (), so the method
    // returns before building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // One bind parameter is needed per key, so a map larger than Room's limit is split into chunks
    // of at most that size. With the limit at 999, 2,100 keys are fetched as batches of 999, 999
    // and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The chunk map is pre-sized to the limit, since it fills up to exactly that many entries.
      LongSparseArray<ArrayList<DbTheme>> _tmpInnerMap = new LongSparseArray<ArrayList<DbTheme>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies the key and the same list reference, so themes appended while a chunk is
        // processed land directly in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the limit, it is queried through a recursive call that takes the
        // small-map path, and a fresh chunk is started.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipDbThemeAscomOnpointHoldingsDailyfixmeDatabaseEntitiesDbTheme(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DbTheme>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial chunk. It is skipped when the key count is an exact multiple of
      // the limit, since that chunk would be empty.
      if (_tmpIndex > 0) {
        __fetchRelationshipDbThemeAscomOnpointHoldingsDailyfixmeDatabaseEntitiesDbTheme(_tmpInnerMap);
      }
      // All keys have been covered by the chunk queries, so the full map is never queried
      // directly.
      return;
    }
    // Builds a SELECT whose IN clause gets one placeholder per key in the map.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`profileId`,`stockThemeId`,`promoUuid`,`backgroundColour`,`primaryColour`,`secondaryColour`,`companyName`,`companyLogo`,`iconImage`,`created_at` FROM `DbTheme` WHERE `profileId` IN (");
    final int _inputSize = _map.size();
    // Appends n comma-separated question marks, for example "?,?,?" for three keys, so the clause
    // closes as IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's index order starting at position 1. LongSparseArray keeps its keys
    // sorted, so position i receives the i-th smallest profile id.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is false because this cursor is read once, front to back.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. If profileId is absent, the method returns
      // and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "profileId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indices rely on the column order written in the SELECT above. Reordering or adding
      // columns there requires changing these numbers to match.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProfileId = 1;
      final int _cursorIndexOfStockThemeId = 2;
      final int _cursorIndexOfPromoUuid = 3;
      final int _cursorIndexOfBackgroundColour = 4;
      final int _cursorIndexOfPrimaryColour = 5;
      final int _cursorIndexOfSecondaryColour = 6;
      final int _cursorIndexOfCompanyName = 7;
      final int _cursorIndexOfCompanyLogo = 8;
      final int _cursorIndexOfIconImage = 9;
      final int _cursorIndexOfCreatedAt = 10;
      while (_cursor.moveToNext()) {
        // The theme's profileId is read as a long to match the map's keys.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<DbTheme> _tmpRelation = _map.get(_tmpKey);
        // A theme whose profileId is not a key in this map is skipped instead of creating a new
        // entry.
        if (_tmpRelation != null) {
          final DbTheme _item_1;
          final int _tmpId;
          // The theme id and profileId are read as ints to match DbTheme's constructor. The long
          // key above is used only for the lookup.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpProfileId;
          _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
          final String _tmpStockThemeId;
          if (_cursor.isNull(_cursorIndexOfStockThemeId)) {
            _tmpStockThemeId = null;
          } else {
            _tmpStockThemeId = _cursor.getString(_cursorIndexOfStockThemeId);
          }
          final String _tmpPromoUuid;
          if (_cursor.isNull(_cursorIndexOfPromoUuid)) {
            _tmpPromoUuid = null;
          } else {
            _tmpPromoUuid = _cursor.getString(_cursorIndexOfPromoUuid);
          }
          final int _tmpBackgroundColour;
          // The colour columns are read with getInt without a null check, matching the primitive
          // ints the binder always stores.
          _tmpBackgroundColour = _cursor.getInt(_cursorIndexOfBackgroundColour);
          final int _tmpPrimaryColour;
          _tmpPrimaryColour = _cursor.getInt(_cursorIndexOfPrimaryColour);
          final int _tmpSecondaryColour;
          _tmpSecondaryColour = _cursor.getInt(_cursorIndexOfSecondaryColour);
          final String _tmpCompanyName;
          if (_cursor.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          }
          final String _tmpCompanyLogo;
          if (_cursor.isNull(_cursorIndexOfCompanyLogo)) {
            _tmpCompanyLogo = null;
          } else {
            _tmpCompanyLogo = _cursor.getString(_cursorIndexOfCompanyLogo);
          }
          final String _tmpIconImage;
          if (_cursor.isNull(_cursorIndexOfIconImage)) {
            _tmpIconImage = null;
          } else {
            _tmpIconImage = _cursor.getString(_cursorIndexOfIconImage);
          }
          final String _tmpCreated_at;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          // The arguments follow DbTheme's constructor order, which is also the column order in
          // the SELECT.
          _item_1 = new DbTheme(_tmpId,_tmpProfileId,_tmpStockThemeId,_tmpPromoUuid,_tmpBackgroundColour,_tmpPrimaryColour,_tmpSecondaryColour,_tmpCompanyName,_tmpCompanyLogo,_tmpIconImage,_tmpCreated_at);
          // Themes are appended in the order the cursor returns them. The query has no ORDER BY,
          // so that order is whatever SQLite produces.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the theme cursor even if building a DbTheme throws, leaving any themes appended so
      // far in their lists.
      _cursor.close();
    }
  }
}
