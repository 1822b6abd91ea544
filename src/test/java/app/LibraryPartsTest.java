/*
 * Checks library-level pieces without the app screens: Parcelable classes read back through their
 * CREATORs, byte holders, binder stubs and proxies, the status-to-exception converter, and the
 * view model factory. Many of these types have non-public constructors and fields, so the make and
 * field helpers build and read them through reflection. Binder tests pass Parcels by hand in the
 * order each interface writes them. This lets the expected transaction layout be asserted
 * directly.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.CredentialData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.availability.NameCodePair;
import app.availability.ServiceInfo;
import app.phoneauth.EmptyPhoneAuthCredential;
import app.phoneauth.PhoneAuthCredential;
import app.phoneauth.PhoneAuthSessionCredentialBase;
import app.status.ApiStatusException;
import app.status.BaseStatusException;
import app.status.StatusExceptionConverter;
import app.tagmanager.TagManagerRequest;
import firebase.connection.ConnectionAuthTokenProviderStub;
import firebase.connection.GetTokenCallbackStub;
import firebase.connection.IGetTokenCallback;
import viewmodel.MutableCreationExtras;
import viewmodel.ViewModelFactory;
import viewmodel.ViewModelInitializer;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * The cast to T is unchecked. The caller chooses T, and a wrong choice fails with
     * ClassCastException at the assignment in the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data. The position is rewound to 0 so that
        // the creator reads from the start.
        parcel.setDataPosition(0);
        T back = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    /**
     * setAccessible allows private constructors to be called. An exception thrown by the
     * constructor itself arrives wrapped in InvocationTargetException, which the credential test
     * relies on.
     */
    private static <T> T make(Class<T> type, Class<?>[] types, Object... args) throws Exception {
        Constructor<T> constructor = type.getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
     * cannot be read through this helper.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void phoneAuthCredentialsReadBackAndInvalidOnesAreRefused() throws Exception {
        Class<?>[] types = {String.class, String.class, boolean.class, String.class, boolean.class, String.class};
        // The arguments follow the six constructor types in order. An SMS code of "123456" with
        // true in the fifth argument is accepted, and those values survive the round trip.
        PhoneAuthCredential credential = make(PhoneAuthCredential.class, types, "verif", "123456", false, null, true, null);
        PhoneAuthCredential back = roundTrip(credential, PhoneAuthCredential.CREATOR);
        assertEquals("123456", back.getSmsCode());
        assertEquals("verif", field(back, "verificationId"));
        assertEquals(true, field(back, "sessionValid"));
        try {
            // An empty SMS code, with false in the fifth argument, makes the constructor throw
            // IllegalArgumentException.
            make(PhoneAuthCredential.class, types, "verif", "", false, "session", false, null);
            fail("a credential without proof is refused");
        } catch (java.lang.reflect.InvocationTargetException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }

        PhoneAuthSessionCredentialBase session = make(PhoneAuthSessionCredentialBase.class,
                new Class<?>[] {String.class, String.class, String.class, CredentialData.class}, "phone", "42", "s1", new CredentialData("data"));
        PhoneAuthSessionCredentialBase sessionBack = roundTrip(session, PhoneAuthSessionCredentialBase.CREATOR);
        assertEquals("phone", sessionBack.getProviderId());
        assertEquals("s1", field(sessionBack, "sessionValue"));
        assertEquals("data", ((CredentialData) field(sessionBack, "credentialData")).getValue());

        assertTrue(roundTrip(EmptyPhoneAuthCredential.create(), EmptyPhoneAuthCredential.CREATOR) instanceof EmptyPhoneAuthCredential);
    }

    @Test
    public void availabilityParcelsReadBackThroughTheirCreators() throws Exception {
        NameCodePair pair = roundTrip(new NameCodePair("SERVICE_MISSING", 1), NameCodePair.CREATOR);
        assertEquals("SERVICE_MISSING", field(pair, "name"));
        assertEquals(1, field(pair, "code"));

        Binder binder = new Binder();
        // The test expects the very same Binder instance back, not just an equal one, since the
        // parcel stays within this process.
        ServiceInfo info = roundTrip(new ServiceInfo("svc", binder, true), ServiceInfo.CREATOR);
        assertEquals("svc", field(info, "name"));
        assertSame(binder, field(info, "binder"));
        assertEquals(true, field(info, "flag"));

        // Extras is loaded by name and built through reflection, and its CREATOR is read as a
        // public static field. A null PendingIntent comes back as null.
        Class<?> extrasType = Class.forName("app.availability.Extras");
        Parcelable extras = (Parcelable) make(extrasType, new Class<?>[] {int.class, int.class, android.app.PendingIntent.class, String.class}, 1, 8, null, "interne");
        Object back = roundTrip(extras, (Parcelable.Creator<?>) extrasType.getField("CREATOR").get(null));
        assertEquals(8, field(back, "code"));
        assertEquals("interne", field(back, "message"));
        assertNull(field(back, "pendingIntent"));
    }

    @Test
    public void byteHoldersReturnTheirBytes() throws Exception {
        // The 30 bytes hold 0 to 29, so any reordering or truncation by a holder fails the array
        // comparison.
        byte[] bytes = new byte[30];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Object fixed = make(Class.forName("app.availability.FixedByteArray"), new Class<?>[] {byte[].class}, (Object) bytes);
        Object lazy = make(Class.forName("app.availability.BytesVariantTwo"), new Class<?>[] {byte[].class}, (Object) bytes);
        for (Object holder : new Object[] {fixed, lazy}) {
            // getBytes is declared on ByteArrayBase and invoked on both subclasses, so each must
            // return the bytes it was built with.
            Method getBytes = Class.forName("app.availability.ByteArrayBase").getDeclaredMethod("getBytes");
            getBytes.setAccessible(true);
            assertArrayEquals(bytes, (byte[]) getBytes.invoke(holder));
        }
    }

    @Test
    public void tokenTransactionsReachTheImplementation() throws Exception {
        final List<String> got = new ArrayList<>();
        GetTokenCallbackStub callback = new GetTokenCallbackStub() {
            @Override public void onError(String error) { got.add("error:" + error); }
            @Override public void onSuccess(String token) { got.add("token:" + token); }
        };
        ConnectionAuthTokenProviderStub provider = new ConnectionAuthTokenProviderStub() {
            @Override public void getAuthToken(boolean flag, IGetTokenCallback cb) {
                // A true flag answers through onSuccess with "abc", and a false flag through
                // onError, so each loop pass adds one entry to got.
                if (flag) cb.onSuccess("abc"); else cb.onError("refusé");
            }
        };
        for (boolean flag : new boolean[] {true, false}) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // The data is written in the order the stub reads it: the interface token, the flag as
            // an int, then the callback binder. Transaction code 1 selects getAuthToken.
            data.writeInterfaceToken("com.google.firebase.database.connection.idl.IConnectionAuthTokenProvider");
            data.writeInt(flag ? 1 : 0);
            data.writeStrongBinder(callback);
            assertTrue(provider.transact(1, data, reply, 0));
            // readException rethrows any exception that the stub wrote into the reply, so a
            // failing implementation does not pass unnoticed.
            reply.readException();
        }
        // The proxy side: a callback reached through a binder that is not local to this process.
        Constructor<?> proxy = Class.forName("firebase.connection.GetTokenCallbackProxy").getDeclaredConstructor(IBinder.class);
        proxy.setAccessible(true);
        ((IGetTokenCallback) proxy.newInstance(callback)).onSuccess("xyz");
        // The order shows both stub transactions ran before the proxy's call.
        assertEquals(List.of("token:abc", "error:refusé", "token:xyz"), got);
    }

    @Test
    public void statusCodesBecomeTheirExceptions() {
        StatusExceptionConverter converter = new StatusExceptionConverter();
        // Code 8 yields a plain BaseStatusException carrying the status message, and code 7 yields
        // an ApiStatusException.
        Exception internal = converter.getException(new Status(8, "erreur interne"));
        assertEquals(BaseStatusException.class, internal.getClass());
        assertEquals("erreur interne", internal.getMessage());
        assertTrue(converter.getException(new Status(7, "réseau")) instanceof ApiStatusException);
        try {
            // An empty status message with code 7 makes the converter throw
            // IllegalArgumentException.
            converter.getException(new Status(7, ""));
            fail("an empty message is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void tagManagerProxyMarshalsItsCall() throws Exception {
        final Binder service = new Binder();
        final List<String> seen = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws if the proxy wrote a different interface token.
                data.enforceInterface("com.google.android.gms.tagmanager.ITagManagerServiceProvider");
                IBinder wrapper = data.readStrongBinder();
                // Records the transaction code, whether the wrapper binder was null, then an int,
                // a string and an int as the proxy wrote them.
                seen.add(code + ":" + (wrapper == null) + ":" + data.readInt() + ":" + data.readString() + ":" + data.readInt());
                reply.writeNoException();
                reply.writeStrongBinder(service);
                return true;
            }
        };
        Constructor<?> constructor = Class.forName("app.tagmanager.TagManagerServiceProxy").getDeclaredConstructor(IBinder.class);
        constructor.setAccessible(true);
        app.tagmanager.TagManagerService proxy = (app.tagmanager.TagManagerService) constructor.newInstance(remote);
        com.google.android.gms.internal.ITagManagerService answer = proxy.getService((IObjectWrapper) null, new TagManagerRequest("GTM-1", 3), null);
        // For a null wrapper and the request ("GTM-1", 3), the expected record is code 1, a null
        // wrapper, an int 1, then the request's two fields.
        assertEquals(List.of("1:true:1:GTM-1:3"), seen);
        // The binder written into the reply comes back as the service's binder.
        assertSame(service, answer.asBinder());
    }

    /**
     * Model has no no-argument constructor, so it can only be built through the initializer that
     * the factory holds.
     */
    static class Model extends ViewModel {
        final String name;
        Model(String name) { this.name = name; }
    }

    @Test
    public void viewModelFactoryBuildsFromExtras() {
        // The key is a fresh anonymous instance, so only this exact object finds the stored value.
        final CreationExtras.Key<String> key = new CreationExtras.Key<String>() { };
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(key, "club");
        // The copy constructor carries the entry over, so the factory below reads "club" from the
        // copy.
        MutableCreationExtras copy = new MutableCreationExtras(extras);
        assertEquals("club", copy.get(key));

        ViewModelFactory factory = new ViewModelFactory(new ViewModelInitializer<>(Model.class, e -> new Model(e.get(key))));
        assertEquals("club", factory.create(Model.class, copy).name);
        try {
            // ViewModel has no initializer in this factory, so create throws
            // IllegalArgumentException.
            factory.create(ViewModel.class, copy);
            fail("an unknown class is refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
