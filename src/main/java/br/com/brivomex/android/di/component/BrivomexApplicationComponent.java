package br.com.brivomex.android.di.component;

import android.app.Application;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.auth.LoginControllerImpl;
import br.com.brivomex.android.carRegister.RegisterCarBasicFragment;
import br.com.brivomex.android.carRegister.RegisterCarFeaturesFragment;
import br.com.brivomex.android.carRegister.RegisterCarLocationFragment;
import br.com.brivomex.android.carRegister.presenter.RegisterCarBasicPresenterImpl;
import br.com.brivomex.android.carRegister.presenter.RegisterCarFeaturesPresenterImpl;
import br.com.brivomex.android.carRegister.presenter.RegisterCarLocationPresenterImpl;
import br.com.brivomex.android.creditCardRegister.presenter.CreditCardPresenterImpl;
import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity;
import br.com.brivomex.android.creditCardRegister.ui.fragment.CreditCardFormFragment;
import br.com.brivomex.android.driverLicenseRegister.ui.activity.DriverLicenseRegisterActivity;
import br.com.brivomex.android.menu.MenuActivity;

/**
 * Component instances are responsable for giving objects instantiated by Dagger to other classes when needed.
 * Provide methods for each one of the classes to have it's references injected by Dagger.
 */
public interface BrivomexApplicationComponent extends ExposedComponent  {

    /**
     * Member injection is matched by declared parameter type. A subclass passed to any of these
     * methods gets only the members of the declared class filled.
     */
    void inject(BrivomexApplication brivomexApplication);

    Application getApplication();

    /**
     * createLoginController builds LoginControllerImpl with new. Members it needs from the graph
     * therefore arrive only through inject(LoginControllerImpl) below.
     */
    LoginController getLoginController();

    /** Inject all the elements needed, when needed! */

    void inject(LoginControllerImpl loginController);

    void inject(MenuActivity activity);

    void inject(CreditCardRegisterActivity activity);

    void inject(CreditCardPresenterImpl presenter);

    void inject(DriverLicenseRegisterActivity activity);

    void inject(CreditCardFormFragment fragment);

    // Car Register -> Basics
    void inject(RegisterCarBasicFragment fragment);

    /**
     * Fragment and presenter of each car register step have separate inject methods, so a new step
     * needs both added.
     */
    void inject(RegisterCarBasicPresenterImpl presenter);

    // Car Register -> Features
    void inject(RegisterCarFeaturesFragment fragment);

    void inject(RegisterCarFeaturesPresenterImpl presenter);

    // Car Register -> Location
    void inject(RegisterCarLocationFragment fragment);

    void inject(RegisterCarLocationPresenterImpl presenter);
}
