/*
 * Describes each kind of game as a fixed constant. Each constant pairs a numeric value with icon,
 * name, description and plural-unit resource ids and three integers held as min, max and delta.
 * valueOf(int) turns a stored number back into a constant.
 */
package com.britetia.socialgames.util;

import com.britetia.socialgames.R;

public enum GameType {
   
   /**
    * Fallback that valueOf returns for unmatched numbers; all of its resource ids and limits are
    * 0.
    */
   UNKNOWN(-1, 0, 0, 0, 0, 0, 0, 0),
   
   POINTS(0, R.drawable.star_icon, R.string.game_type_points, R.string.game_type_points_desc,
          1, 30, 1, R.plurals.game_type_points_unit),
   
   TIME(1, R.drawable.clock_icon, R.string.game_type_time, R.string.game_type_time_desc, 2, 
        60, 2, R.plurals.game_type_time_unit),
   
   CARDS(2, R.drawable.cards_icon, R.string.game_type_cards, R.string.game_type_cards_desc, 1,
         40, 1, R.plurals.game_type_cards_unit);
   
   private final int mValue;
   private int mIcon = 0;
   private int mType = 0;
   private int mDesc = 0;
   private int mMin = 0;
   private int mMax = 0;
   private int mDelta = 0;
   private int mUnit = 0;
   
   GameType(int value, int icon, int type, int desc, int min, int max, int delta, int unit) {
      mValue = value;
      mIcon = icon;
      mType = type;
      mDesc = desc;
      mMin = min;
      mMax = max;
      mDelta = delta;
      mUnit = unit;
   }
   
   /**
    * Holds the array from values(); valueOf fills it before scanning.
    */
   private static GameType[] valueCache;
   private static boolean valuesCached = false;
   
   /**
    * Returns the constant with the given numeric value, or UNKNOWN if none matches.
    */
   public static GameType valueOf(int value) {
       if (!valuesCached) {
           valueCache = values();
       }      
       
       for (int i = 0; i < valueCache.length; i++) {
           if (valueCache[i].mValue == value) {
               return valueCache[i];
           }
       }
       
       return UNKNOWN;
   }
   
   public int getValue() {
      return mValue;
   }
   
   public int getIcon() {
	   return mIcon;
   }
   
   public int getType() {
	   return mType;
   }
   
   public int getDesc() {
	   return mDesc;
   }
   
   public int getMin() {
	   return mMin;
   }
   
   public int getMax() {
	   return mMax;
   }
   
   public int getDelta() {
	   return mDelta;
   }
   
   public int getUnit() {
	   return mUnit;
   }
}
