/*
 * A shared zero-argument Kotlin function that returns Unit; OnboardingViewModel passes INSTANCE as
 * the onComplete of loadProducts, so a finished load triggers nothing.
 */
package com.brariro.spellingbee.ui.ondoarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Completion callback that does nothing
public final class EmptyCompleteAction extends Lambda implements Function0 {

   public static final EmptyCompleteAction INSTANCE = new EmptyCompleteAction();


   public EmptyCompleteAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
