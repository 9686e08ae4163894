/*
 * Assembles a HomeComponent from seventeen dependency objects, one per feature area such as
 * analytics, paywall, core, training and cardio. Callers get a Builder through builder(), pass
 * every dependency through its chained setters in any order, and then call build(). build() checks
 * that no dependency was left unset before passing all seventeen to the private HomeComponentImpl,
 * so a forgotten setter call fails at build time. The outer class holds no state and cannot be
 * instantiated.
 */
package com.welvivex.home.ui;

import com.welvivex.alternatives.api.AlternativesDependencies;
import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.blog.api.BlogDependencies;
import com.welvivex.cardio.api.CardioDependencies;
import com.welvivex.fasting.api.FastingDependencies;
import com.welvivex.fit.api.FitDependencies;
import com.welvivex.home.api.HomeDependencies;
import com.welvivex.notification.api.FCMDependencies;
import com.welvivex.profile.api.ProfileDependencies;
import com.welvivex.promocodes.api.PromoCodesDependencies;
import com.welvivex.rateapp.api.RateAppDependencies;
import com.welvivex.stories.api.StoriesDependencies;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.toggle.api.ToggleDependencies;
import com.welvivex.training.api.TrainingDependencies;

import dagger.internal.Preconditions;

/**
 * Entry point for constructing a HomeComponent; its only public member is the static builder()
 * method.
 */
public final class DaggerHomeComponent {
  /**
   * Private, so the class is used only through builder() and never instantiated.
   */
  private DaggerHomeComponent() {
  }

  /**
   * Returns a new Builder on each call, so two components built separately never share setter
   * state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the dependencies before build(); every field starts as null and stays null until its
   * setter runs, and build() relies on that null to detect a missing dependency.
   */
  public static final class Builder {
    /**
     * Each of the seventeen fields below holds one dependency; calling a setter again replaces the
     * earlier value, so the last call wins.
     */
    private AnalyticsDependencies analyticsDependencies;

    private PayWallDependencies payWallDependencies;

    private HomeDependencies homeDependencies;

    private PurchaseTrackerDependencies purchaseTrackerDependencies;

    private CoreDependencies coreDependencies;

    private AlternativesDependencies alternativesDependencies;

    private RateAppDependencies rateAppDependencies;

    private PromoCodesDependencies promoCodesDependencies;

    private BlogDependencies blogDependencies;

    private ToggleDependencies toggleDependencies;

    private FastingDependencies fastingDependencies;

    private TrainingDependencies trainingDependencies;

    private FCMDependencies fCMDependencies;

    private ProfileDependencies profileDependencies;

    private StoriesDependencies storiesDependencies;

    private FitDependencies fitDependencies;

    private CardioDependencies cardioDependencies;

    /**
     * Private, so a Builder can only be obtained through DaggerHomeComponent.builder().
     */
    private Builder() {
    }

    /**
     * Like every setter here, it rejects null at once with a NullPointerException from
     * checkNotNull and returns this for chaining, for example
     * builder().analyticsDependencies(a).coreDependencies(c).
     */
    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    public Builder homeDependencies(HomeDependencies homeDependencies) {
      this.homeDependencies = Preconditions.checkNotNull(homeDependencies);
      return this;
    }

    public Builder purchaseTrackerDependencies(
        PurchaseTrackerDependencies purchaseTrackerDependencies) {
      this.purchaseTrackerDependencies = Preconditions.checkNotNull(purchaseTrackerDependencies);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder alternativesDependencies(AlternativesDependencies alternativesDependencies) {
      this.alternativesDependencies = Preconditions.checkNotNull(alternativesDependencies);
      return this;
    }

    public Builder rateAppDependencies(RateAppDependencies rateAppDependencies) {
      this.rateAppDependencies = Preconditions.checkNotNull(rateAppDependencies);
      return this;
    }

    public Builder promoCodesDependencies(PromoCodesDependencies promoCodesDependencies) {
      this.promoCodesDependencies = Preconditions.checkNotNull(promoCodesDependencies);
      return this;
    }

    public Builder blogDependencies(BlogDependencies blogDependencies) {
      this.blogDependencies = Preconditions.checkNotNull(blogDependencies);
      return this;
    }

    public Builder toggleDependencies(ToggleDependencies toggleDependencies) {
      this.toggleDependencies = Preconditions.checkNotNull(toggleDependencies);
      return this;
    }

    public Builder fastingDependencies(FastingDependencies fastingDependencies) {
      this.fastingDependencies = Preconditions.checkNotNull(fastingDependencies);
      return this;
    }

    public Builder trainingDependencies(TrainingDependencies trainingDependencies) {
      this.trainingDependencies = Preconditions.checkNotNull(trainingDependencies);
      return this;
    }

    /**
     * The setter keeps the field's spelling fCMDependencies, so chained calls must use that exact
     * name.
     */
    public Builder fCMDependencies(FCMDependencies fCMDependencies) {
      this.fCMDependencies = Preconditions.checkNotNull(fCMDependencies);
      return this;
    }

    public Builder profileDependencies(ProfileDependencies profileDependencies) {
      this.profileDependencies = Preconditions.checkNotNull(profileDependencies);
      return this;
    }

    public Builder storiesDependencies(StoriesDependencies storiesDependencies) {
      this.storiesDependencies = Preconditions.checkNotNull(storiesDependencies);
      return this;
    }

    public Builder fitDependencies(FitDependencies fitDependencies) {
      this.fitDependencies = Preconditions.checkNotNull(fitDependencies);
      return this;
    }

    public Builder cardioDependencies(CardioDependencies cardioDependencies) {
      this.cardioDependencies = Preconditions.checkNotNull(cardioDependencies);
      return this;
    }

    /**
     * Validates the dependencies and then creates the component; the Builder is not reset, so a
     * second build() call yields another HomeComponentImpl that receives the same dependency
     * objects.
     */
    public HomeComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when the field is
      // still null; the checks run in the order shown, so if both analytics and cardio are unset,
      // the error reports AnalyticsDependencies first.
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      Preconditions.checkBuilderRequirement(homeDependencies, HomeDependencies.class);
      Preconditions.checkBuilderRequirement(purchaseTrackerDependencies, PurchaseTrackerDependencies.class);
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(alternativesDependencies, AlternativesDependencies.class);
      Preconditions.checkBuilderRequirement(rateAppDependencies, RateAppDependencies.class);
      Preconditions.checkBuilderRequirement(promoCodesDependencies, PromoCodesDependencies.class);
      Preconditions.checkBuilderRequirement(blogDependencies, BlogDependencies.class);
      Preconditions.checkBuilderRequirement(toggleDependencies, ToggleDependencies.class);
      Preconditions.checkBuilderRequirement(fastingDependencies, FastingDependencies.class);
      Preconditions.checkBuilderRequirement(trainingDependencies, TrainingDependencies.class);
      Preconditions.checkBuilderRequirement(fCMDependencies, FCMDependencies.class);
      Preconditions.checkBuilderRequirement(profileDependencies, ProfileDependencies.class);
      Preconditions.checkBuilderRequirement(storiesDependencies, StoriesDependencies.class);
      Preconditions.checkBuilderRequirement(fitDependencies, FitDependencies.class);
      Preconditions.checkBuilderRequirement(cardioDependencies, CardioDependencies.class);
      // The argument order matches the HomeComponentImpl parameter list; all seventeen parameter
      // types are distinct, so swapping two arguments would fail to compile rather than bind the
      // wrong object.
      return new HomeComponentImpl(analyticsDependencies, payWallDependencies, homeDependencies, purchaseTrackerDependencies, coreDependencies, alternativesDependencies, rateAppDependencies, promoCodesDependencies, blogDependencies, toggleDependencies, fastingDependencies, trainingDependencies, fCMDependencies, profileDependencies, storiesDependencies, fitDependencies, cardioDependencies);
    }
  }

  /**
   * The concrete HomeComponent returned by build(); it is private, so clients see only the
   * HomeComponent interface.
   */
  private static final class HomeComponentImpl implements HomeComponent {
    /**
     * Refers to this same instance.
     */
    private final HomeComponentImpl homeComponentImpl = this;

    /**
     * Receives all seventeen dependencies after build() has confirmed that each one is non-null.
     */
    private HomeComponentImpl(AnalyticsDependencies analyticsDependencies,
        PayWallDependencies payWallDependencies, HomeDependencies homeDependencies,
        PurchaseTrackerDependencies purchaseTrackerDependencies, CoreDependencies coreDependencies,
        AlternativesDependencies alternativesDependencies, RateAppDependencies rateAppDependencies,
        PromoCodesDependencies promoCodesDependencies, BlogDependencies blogDependencies,
        ToggleDependencies toggleDependencies, FastingDependencies fastingDependencies,
        TrainingDependencies trainingDependencies, FCMDependencies fCMDependencies,
        ProfileDependencies profileDependencies, StoriesDependencies storiesDependencies,
        FitDependencies fitDependencies, CardioDependencies cardioDependencies) {


    }
  }
}
