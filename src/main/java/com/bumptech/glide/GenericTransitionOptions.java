/*
 * Typed transition options built by static factories for a transition id, a transition factory, a
 * view-property animator, or no transition. Each factory creates a fresh instance and configures
 * it through an inherited TransitionOptions method. equals and hashCode defer to the superclass,
 * with an added type check.
 */
package com.bumptech.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

public final class GenericTransitionOptions<TranscodeType>
    extends
        TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType> {
  @NonNull
  public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(
      int transitionId) {
    return new GenericTransitionOptions<TranscodeType>().transition(
        transitionId);
  }

  @NonNull
  public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(
      @NonNull TransitionFactory<? super TranscodeType> transitionFactory) {
    return new GenericTransitionOptions<TranscodeType>().transition(
        transitionFactory);
  }

  @NonNull
  public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(
      @NonNull ViewPropertyTransition.Animator animator) {
    return new GenericTransitionOptions<TranscodeType>().transition(animator);
  }

  /**
   * Configures the new instance with the inherited dontTransition.
   */
  @NonNull
  public static <TranscodeType> GenericTransitionOptions<TranscodeType> withNoTransition() {
    return new GenericTransitionOptions<TranscodeType>()
        .dontTransition();
  }

  @Override
  public boolean equals(Object o) {
    // An instanceof check must pass before the superclass comparison, so only another
    // GenericTransitionOptions can be equal.
    return o instanceof GenericTransitionOptions && super.equals(o);
  }

  @Override
  public int hashCode() {
    // Delegates to the superclass, matching equals, so equal instances share a hash code.
    return super.hashCode();
  }
}
