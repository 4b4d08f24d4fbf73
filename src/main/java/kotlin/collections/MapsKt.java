/*
 * Static entry point for Kotlin map helpers as seen from Java: every method here passes its
 * arguments unchanged to a same-named static method on MapsKt___MapsKt, MapsKt__MapsJVMKt or
 * MapsKt__MapsKt and returns that result. The class keeps no state, so calls need no particular
 * order, and extending MapsKt___MapsKt also makes that class's own static methods reachable
 * through this name.
 */
package kotlin.collections;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import kotlin.Pair;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class MapsKt extends MapsKt___MapsKt {
   /**
    * The private constructor means the class has no instances; every member is reached statically.
    */
   private MapsKt() {
   }

   @NotNull
   public static Sequence asSequence(@NotNull Map receiver) {
      return MapsKt___MapsKt.asSequence(receiver);
   }

   @PublishedApi
   @SinceKotlin(
      version = "1.3"
   )
   @NotNull
   public static Map build(@NotNull Map builder) {
      return MapsKt__MapsJVMKt.build(builder);
   }

   @PublishedApi
   @SinceKotlin(
      version = "1.3"
   )
   @NotNull
   public static Map createMapBuilder() {
      return MapsKt__MapsJVMKt.createMapBuilder();
   }

   @PublishedApi
   @SinceKotlin(
      version = "1.3"
   )
   @NotNull
   public static Map createMapBuilder(int capacity) {
      return MapsKt__MapsJVMKt.createMapBuilder(capacity);
   }

   @NotNull
   public static Map emptyMap() {
      return MapsKt__MapsKt.emptyMap();
   }

   @SinceKotlin(
      version = "1.1"
   )
   public static Object getValue(@NotNull Map map, Object key) {
      return MapsKt__MapsKt.getValue(map, key);
   }

   @NotNull
   public static HashMap hashMapOf(@NotNull Pair... pairs) {
      return MapsKt__MapsKt.hashMapOf(pairs);
   }

   /**
    * Forwarded to the JVM-specific class, like build, both createMapBuilder overloads, the
    * single-pair mapOf and toSortedMap; the other methods go to MapsKt__MapsKt or MapsKt___MapsKt.
    */
   @PublishedApi
   public static int mapCapacity(int expectedSize) {
      return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
   }

   /**
    * A lone Pair argument selects this overload, which goes to MapsKt__MapsJVMKt, while two or
    * more pairs, or an explicit array, select the vararg overload below and MapsKt__MapsKt.
    */
   @NotNull
   public static Map mapOf(@NotNull Pair pair) {
      return MapsKt__MapsJVMKt.mapOf(pair);
   }

   @NotNull
   public static Map mapOf(@NotNull Pair... pairs) {
      return MapsKt__MapsKt.mapOf(pairs);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @NotNull
   public static Map minus(@NotNull Map map, @NotNull Iterable keys) {
      return MapsKt__MapsKt.minus(map, keys);
   }

   /**
    * Java picks this overload for any key not statically typed as Iterable; an Iterable argument
    * is more specific and selects the overload above.
    */
   @SinceKotlin(
      version = "1.1"
   )
   @NotNull
   public static Map minus(@NotNull Map map, Object key) {
      return MapsKt__MapsKt.minus(map, key);
   }

   @NotNull
   public static Map mutableMapOf(@NotNull Pair... pairs) {
      return MapsKt__MapsKt.mutableMapOf(pairs);
   }

   @NotNull
   public static Map plus(@NotNull Map map, @NotNull Map other) {
      return MapsKt__MapsKt.plus(map, other);
   }

   @NotNull
   public static Map plus(@NotNull Map map, @NotNull Pair pair) {
      return MapsKt__MapsKt.plus(map, pair);
   }

   public static void putAll(@NotNull Map map, @NotNull Iterable pairs) {
      MapsKt__MapsKt.putAll(map, pairs);
   }

   @NotNull
   public static Map toMap(@NotNull Iterable pairs) {
      return MapsKt__MapsKt.toMap(pairs);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @NotNull
   public static Map toMap(@NotNull Map map) {
      return MapsKt__MapsKt.toMap(map);
   }

   @SinceKotlin(
      version = "1.1"
   )
   @NotNull
   public static Map toMutableMap(@NotNull Map map) {
      return MapsKt__MapsKt.toMutableMap(map);
   }

   @NotNull
   public static SortedMap toSortedMap(@NotNull Map map, @NotNull Comparator comparator) {
      return MapsKt__MapsJVMKt.toSortedMap(map, comparator);
   }
}
