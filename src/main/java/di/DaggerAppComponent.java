/*
 * Implements AppComponent by wiring provider objects in initialize, which runs once from the
 * constructor. Apart from fetching the context at the start, initialize only builds providers, and
 * DoubleCheck defers each wrapped provider's first get until it is asked. The accessor methods
 * just call get on the stored providers. The three service accessors are left unwrapped, so they
 * reach their Retrofit providers on each call, while the client and Gson behind them stay
 * memoized. The Builder demands an ApplicationContextProvider before build.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;

import app.devicedb.DeviceDao;
import app.di.AccessConRetrofitProvider;
import app.di.AccessGateRetrofitProvider;
import app.di.ApiServiceModule;
import app.di.ApiServiceProvider;
import app.di.AppComponent;
import app.di.AppDatabaseProvider;
import app.di.ApplicationContextProvider;
import app.di.BackEndApiServiceModule;
import app.di.BackEndApiServiceProvider;
import app.di.CacheFileProvider;
import app.di.CacheModule;
import app.di.CacheProvider;
import app.di.DaoProvider;
import app.di.DatabaseModule;
import app.di.GoogleMapApiServiceModule;
import app.di.GoogleMapApiServiceProvider;
import app.di.GoogleMapsRetrofitProvider;
import app.di.GsonModule;
import app.di.GsonProvider;
import app.di.HttpLoggingInterceptorProvider;
import app.di.OkHttpClientProvider;
import app.di.PreferencesModule;
import app.di.SharedPreferencesProvider;

import com.google.gson.Gson;
import com.landalin.axiata.iotapp.db.AppDatabase;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import remote.api.ApiService;
import remote.api.BackEndApiService;
import remote.api.GoogleMapApiService;

/**
 * The app-wide graph, built from the providers in app.di. The database, the OkHttp client (with
 * its cache), the preferences and Gson are made once for the component's life; each service call
 * builds its Retrofit anew from them, as the providers do.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<DeviceDao> daoProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<BackEndApiService> backEndApiServiceProvider;

  private Provider<GoogleMapApiService> googleMapApiServiceProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The context is fetched once here for the three service modules, which take a Context directly.
   * The other providers get contextProvider and fetch the context themselves when first asked.
   */
  private void initialize(final Builder builder) {
    ApplicationContextProvider applicationContextProvider = builder.applicationContextProvider;
    Provider<Context> contextProvider = applicationContextProvider::get;
    Context context = contextProvider.get();
    // DoubleCheck calls the wrapped provider only on the first get and returns that result
    // afterwards. The preferences are therefore made at first use and reused for the component's
    // life.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesProvider(new PreferencesModule(), contextProvider));
    DatabaseModule databaseModule = new DatabaseModule();
    this.appDatabaseProvider = DoubleCheck.provider(new AppDatabaseProvider(databaseModule, contextProvider));
    // This provider is given the memoized appDatabaseProvider, not a new AppDatabaseProvider, so
    // it has to be built after that field is assigned.
    this.daoProvider = DoubleCheck.provider(new DaoProvider(databaseModule, appDatabaseProvider));
    CacheModule cacheModule = new CacheModule();
    // The interceptor and cache providers are passed unwrapped. Since DoubleCheck calls the client
    // provider's get only once, they still serve a single client, and that client is shared by all
    // three Retrofit providers below.
    Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(new OkHttpClientProvider(cacheModule,
        new HttpLoggingInterceptorProvider(cacheModule),
        new CacheProvider(cacheModule, new CacheFileProvider(cacheModule, contextProvider))));
    Provider<Gson> gsonProvider = DoubleCheck.provider(new GsonProvider(new GsonModule()));
    // Each service gets its own module and Retrofit provider, but all three share the same client
    // and Gson providers.
    ApiServiceModule apiServiceModule = new ApiServiceModule(context);
    this.apiServiceProvider = new ApiServiceProvider(apiServiceModule,
        new AccessConRetrofitProvider(apiServiceModule, okHttpClientProvider, gsonProvider));
    BackEndApiServiceModule backEndApiServiceModule = new BackEndApiServiceModule(context);
    this.backEndApiServiceProvider = new BackEndApiServiceProvider(backEndApiServiceModule,
        new AccessGateRetrofitProvider(backEndApiServiceModule, okHttpClientProvider, gsonProvider));
    GoogleMapApiServiceModule googleMapApiServiceModule = new GoogleMapApiServiceModule(context);
    this.googleMapApiServiceProvider = new GoogleMapApiServiceProvider(googleMapApiServiceModule,
        new GoogleMapsRetrofitProvider(googleMapApiServiceModule, okHttpClientProvider, gsonProvider));
  }

  @Override
  public ApiService apiService() {
    return apiServiceProvider.get();
  }

  @Override
  public BackEndApiService backEndApiService() {
    return backEndApiServiceProvider.get();
  }

  @Override
  public GoogleMapApiService googleMapApiService() {
    return googleMapApiServiceProvider.get();
  }

  @Override
  public AppDatabase appDatabase() {
    return appDatabaseProvider.get();
  }

  @Override
  public DeviceDao dao() {
    return daoProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  public static final class Builder {
    private ApplicationContextProvider applicationContextProvider;

    private Builder() {}

    public Builder applicationContextProvider(ApplicationContextProvider applicationContextProvider) {
      // Null fails here at once; build catches a provider that was never set.
      this.applicationContextProvider = Objects.requireNonNull(applicationContextProvider);
      return this;
    }

    public AppComponent build() {
      if (applicationContextProvider == null) {
        throw new IllegalStateException(ApplicationContextProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
