/*
 * Injects six use-case dependencies into the fields of an already constructed ChatFragment: chat,
 * subscription info, analytics, feature toggles, user data and home. create wraps the providers
 * once, and injectMembers then resolves each provider and writes the result into the matching
 * fragment field through a static inject method. For these assignments to compile, the fragment's
 * fields must be non-private and reachable from this package. The fields stay unset until
 * injectMembers runs, so the fragment must not read them before injection.
 */
package com.welvivex.chat.ui;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.chat.api.ChatUseCase;
import com.welvivex.home.api.HomeUseCase;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;
import com.welvivex.toggle.api.ToggleGetUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatUseCase> chatUseCaseProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<ToggleGetUseCase> toggleGetUseCaseProvider;

  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<HomeUseCase> homeUseCaseProvider;

  /**
   * The providers are only stored here; nothing is fetched from them until injectMembers runs.
   */
  public ChatFragment_MembersInjector(Provider<ChatUseCase> chatUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ToggleGetUseCase> toggleGetUseCaseProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider, Provider<HomeUseCase> homeUseCaseProvider) {
    this.chatUseCaseProvider = chatUseCaseProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.toggleGetUseCaseProvider = toggleGetUseCaseProvider;
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.homeUseCaseProvider = homeUseCaseProvider;
  }

  /**
   * This returns the injector typed as MembersInjector<ChatFragment>, which hides the concrete
   * class from callers.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<ChatUseCase> chatUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ToggleGetUseCase> toggleGetUseCaseProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider, Provider<HomeUseCase> homeUseCaseProvider) {
    return new ChatFragment_MembersInjector(chatUseCaseProvider, subscriptionsInfoUseCaseProvider, analyticsUseCaseProvider, toggleGetUseCaseProvider, userGetUseCaseProvider, homeUseCaseProvider);
  }

  /**
   * The fields are assigned in a fixed order, with one provider get per field. Calling this again
   * on the same fragment overwrites every field with freshly resolved values.
   */
  @Override
  public void injectMembers(ChatFragment instance) {
    injectChatUseCase(instance, chatUseCaseProvider.get());
    injectSubscriptionsInfoUseCase(instance, subscriptionsInfoUseCaseProvider.get());
    injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    injectToggleGetUseCase(instance, toggleGetUseCaseProvider.get());
    injectUserGetUseCase(instance, userGetUseCaseProvider.get());
    injectHomeUseCase(instance, homeUseCaseProvider.get());
  }

  /**
   * Each static inject method sets exactly one field directly, so callers can supply a single
   * dependency without building any providers.
   */
  public static void injectChatUseCase(ChatFragment instance, ChatUseCase chatUseCase) {
    instance.chatUseCase = chatUseCase;
  }

  public static void injectSubscriptionsInfoUseCase(ChatFragment instance,
      SubscriptionsInfoUseCase subscriptionsInfoUseCase) {
    instance.subscriptionsInfoUseCase = subscriptionsInfoUseCase;
  }

  public static void injectAnalyticsUseCase(ChatFragment instance,
      AnalyticsUseCase analyticsUseCase) {
    instance.analyticsUseCase = analyticsUseCase;
  }

  public static void injectToggleGetUseCase(ChatFragment instance,
      ToggleGetUseCase toggleGetUseCase) {
    instance.toggleGetUseCase = toggleGetUseCase;
  }

  public static void injectUserGetUseCase(ChatFragment instance, UserGetUseCase userGetUseCase) {
    instance.userGetUseCase = userGetUseCase;
  }

  public static void injectHomeUseCase(ChatFragment instance, HomeUseCase homeUseCase) {
    instance.homeUseCase = homeUseCase;
  }
}
