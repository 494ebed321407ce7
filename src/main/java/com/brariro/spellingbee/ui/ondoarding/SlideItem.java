/*
 * Lists the four onboarding slides in order, each pairing a raw animation resource with header and
 * sub-header string resources.
 */
package com.brariro.spellingbee.ui.ondoarding;

import com.brariro.spellingbee.R;

public enum SlideItem {
   FIRST(R.raw.ob_1, R.string.first_slide_header, R.string.first_slide_sub_header),
   SECOND(R.raw.ob_2, R.string.second_slide_header, R.string.second_slide_sub_header),
   THIRD(R.raw.ob_3, R.string.third_slide_header, R.string.third_slide_sub_header),
   /**
    * FOURTH has -1 instead of a sub-header string, so a caller must test getSubHeaderID for -1
    * before looking it up.
    */
   FOURTH(R.raw.ob_4, R.string.fourth_slide_header, -1);

   private final int animationID;

   private final int headerID;

   private final int subHeaderID;


   private SlideItem(int animationID, int headerID, int subHeaderID) {
      this.animationID = animationID;
      this.headerID = headerID;
      this.subHeaderID = subHeaderID;
   }

   public final int getAnimationID() {
      return this.animationID;
   }

   public final int getHeaderID() {
      return this.headerID;
   }

   public final int getSubHeaderID() {
      return this.subHeaderID;
   }
}
