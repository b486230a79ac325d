/*
 * Turns requests from the complaint and construction screens into started activities. Most methods
 * build an Intent, either by hand, through the target's getCallingIntent, or through host for a
 * fragment shown in FragmentHostActivity, and pass it to start. The result-returning screens call
 * startActivityForResult on the given activity, and a few targets are opened by their own static
 * helpers. Many public methods only forward to another, so one screen can be reached by several
 * names. The navigator keeps no state and is reached through getInstance.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.List;

/** Opens the decoration service's screens. */
public final class ComplaintEvaluationNavigator {

    /**
     * Made when the class loads; since there are no fields to share, one instance serves every
     * caller.
     */
    private static final ComplaintEvaluationNavigator INSTANCE = new ComplaintEvaluationNavigator();
    /**
     * Prefix of the activity package; a relative name joined to it gives a full class name.
     */
    private static final String PACKAGE = "com.selsavex.zxpt.user.ui.activity.";

    private ComplaintEvaluationNavigator() {
    }

    public static ComplaintEvaluationNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * Android needs a new task to start an activity from a context that is not an activity, such
     * as the application context; without the flag, startActivity may throw.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the intent for FragmentHostActivity with the fragment class and a title read from the
     * string resource right away; callers chain their own extras onto it.
     */
    private static Intent host(Context context, Class<? extends com.selsavex.zxpt.user.ui.fragment.BaseFragment> fragment, int titleRes) {
        return com.selsavex.zxpt.user.ui.activity.FragmentHostActivity.getCallingIntent(context, fragment, ResourceUtils.getString(titleRes));
    }

    /** Shows the image at index of the list (paths or URLs) in the device's image viewer. */
    public void openImagePreview(Context context, List<String> images, int index) {
        // An index outside the list, such as 3 in a list of 3 images, opens nothing.
        if (index < 0 || index >= images.size()) {
            return;
        }
        String image = images.get(index);
        // Text that holds a scheme separator, such as an https address or a content URI, is parsed
        // as it is; anything else is taken as a storage path and wrapped as a file URI.
        Uri uri = image.contains("://") ? Uri.parse(image) : Uri.fromFile(new File(image));
        // Any installed app that views images may answer; if none does, startActivity throws
        // ActivityNotFoundException.
        start(context, new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }

    /** The payment records of the user's decoration card. */
    public void open(Context context) {
        // Uses PaylistActivity's own opener rather than start, so no new-task flag is added here.
        com.library.quick.activity.pay_recorder.PaylistActivity.open(context, null);
    }

    /** Plays the video at the URL in the device's video player. */
    public void navigateToVideoPlay(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
    }

    /** Plays the video at the URL or path in the device's video player. */
    public void openVideo(Context context, String url) {
        // Forwards unchanged to navigateToVideoPlay, as navigate with a URL also does.
        navigateToVideoPlay(context, url);
    }

    /** Plays a video of the construction plan. */
    public void navigate(Context context, String url) {
        navigateToVideoPlay(context, url);
    }

    /** The complaint form about a node of the construction plan. */
    public void navToNodeDetail(Context context, int nodeId, String nodeName, String stageName, String customerId) {
        // The node id, node name and stage name go with the customer id to
        // CreateComplainActivity's own intent builder.
        start(context, com.selsavex.zxpt.user.ui.activity.complain.CreateComplainActivity.getCallingIntent(
                context, nodeId, nodeName, stageName, customerId));
    }

    /** The sign-in screen, with the title of what the user signs in for. */
    public void toLogin(Context context, String title) {
        // setClassName with a context names an activity in this app's package by its class name,
        // so the class is only looked up at run time; if it is missing, startActivity throws
        // ActivityNotFoundException.
        start(context, new Intent().setClassName(context, "com.quavavo.o2o.ui.login.SignInActivity")
                .putExtra("intent.extra.TITLE", title));
    }

    /** Asks a user who is not signed in to sign in. */
    public void openLoginTip(Context context, String title) {
        toLogin(context, title);
    }

    /** The construction progress of the customer's project. */
    public void openConstructionProgress(Context context, String customerId) {
        start(context, com.selsavex.zxpt.user.ui.activity.construction.ConstructionActivity.getCallingIntent(context, customerId));
    }

    /** The screen that shares the construction progress of the customer's project. */
    public void shareConstruction(Context context, String customerId) {
        start(context, com.selsavex.zxpt.user.ui.activity.construction.ConstrShareActivity.getCallingIntent(context, customerId));
    }

    /** Edits the title and cover of the shared construction page; answers requestCode. */
    public void navToConstrShareEdit(android.app.Activity activity, int requestCode, String title, String coverId) {
        // Casting the title to CharSequence selects that overload of putExtra. The activity is
        // started for a result, so the edit comes back to its onActivityResult under requestCode.
        Intent intent = host(activity, com.selsavex.zxpt.user.ui.fragment.experience.ExperienceEditCoverFragment.class,
                com.selsavex.zxpt.user.R.string.experience_edit_cover_title)
                .putExtra("intent.extra.EXPERIENCE_TITLE", (CharSequence) title)
                .putExtra("intent.extra.EXPERIENCE_COVER_ID", coverId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Edits the customer's comment and the shared photos of one process; answers requestCode. */
    public void navToEdit(android.app.Activity activity, int requestCode, String comment,
                          java.util.ArrayList<com.selsavex.zxpt.user.model.json.file.PhotoModel> photos, int templateProcessId) {
        // The photos travel as a parcelable list extra, and the result returns under requestCode.
        Intent intent = host(activity, com.selsavex.zxpt.user.ui.fragment.construction.ConstrShareEditFragment.class,
                com.selsavex.zxpt.user.R.string.constr_share_edit_title)
                .putExtra("intent.extra.TEMPLATE_PROCESS_ID", templateProcessId)
                .putExtra("intent.extra.COMMENT", comment)
                .putParcelableArrayListExtra("intent.extra.IMG_URL_LIST", photos);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The service assessment (evaluation) screen. */
    public void openEvaluation(Context context) {
        // The class name is the package prefix plus a relative name, so here it ends in
        // assessment.ServiceAssessmentActivity; this overload takes no id, unlike openEvaluation
        // with a complaint id.
        start(context, new Intent().setClassName(context, PACKAGE + "assessment.ServiceAssessmentActivity"));
    }

    /** A complaint about the customer's project that names no node of the plan. */
    public void navToCreateComplain(Context context, String customerId) {
        // Sends 0 for the node id and null for the node and stage names, the values that
        // navToNodeDetail would otherwise carry.
        start(context, com.selsavex.zxpt.user.ui.activity.complain.CreateComplainActivity.getCallingIntent(
                context, 0, null, null, customerId));
    }

    /** The customer's complaints. */
    public void openComplaintPage(Context context, String customerId) {
        // An explicit intent whose only extra is the customer id.
        start(context, new Intent(context, com.selsavex.zxpt.user.ui.activity.complain.ComplaintListActivity.class)
                .putExtra("intent.extra.CUSTOMER_ID", customerId));
    }

    /** The evaluation the customer gave a complaint's handling, read only. */
    public void openEvaluationView(Context context, int score, String comment, List<String> labels) {
        // The labels are copied into a new ArrayList, and a null list is passed on as null.
        start(context, com.selsavex.zxpt.user.ui.activity.complain.ComplaintEvaluationViewActivity.getCallingIntent(
                context, score, comment, labels == null ? null : new java.util.ArrayList<>(labels)));
    }

    /** The form that rates how the complaint was handled. */
    public void openEvaluation(Context context, int complaintId) {
        // The complaint id rides as an extra on the hosted fragment's intent; that id is what sets
        // this overload apart from openEvaluation with a context alone.
        start(context, host(context, com.selsavex.zxpt.user.ui.fragment.complain.ComplaintEvaluationFragment.class,
                com.selsavex.zxpt.user.R.string.toolbar_complaint_evaluation).putExtra("intent.extra.COMPLAINT_ID", complaintId));
    }

    /** The evaluation of a role of the stage, for its score as a result (request code). */
    public void navigate(android.app.Activity activity, com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody body,
                         com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel score, int requestCode) {
        // Starting the screen is left to AddRoleEvaluationActivity's openForResult, with the
        // caller's requestCode.
        com.selsavex.zxpt.user.ui.activity.evaluation.AddRoleEvaluationActivity.openForResult(activity, body, score, requestCode);
    }

    /** The evaluation of a role of the stage, for its score as a result (request code). */
    public void open(android.app.Activity activity, com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody body,
                     com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel score, int requestCode) {
        // Forwards to the navigate overload that takes an activity, a body, a score and a request
        // code.
        navigate(activity, body, score, requestCode);
    }

    /** A stage's evaluation as posted. */
    public void navigateToEvaluationDetail(Context context, String evaluateId, String stageName,
                                           com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel parameter) {
        // EvaluationDetailActivity builds the intent; navigate, navigateAfterEvaluate and
        // openEvaluationDetail all forward here with the same arguments.
        start(context, com.selsavex.zxpt.user.ui.activity.evaluation.EvaluationDetailActivity.getCallingIntent(
                context, evaluateId, stageName, parameter));
    }

    /** A stage's evaluation as posted. */
    public void navigate(Context context, String evaluateId, String stageName,
                         com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel parameter) {
        // The navigate overloads are told apart by their argument types: a URL, an activity with a
        // request code, or these four.
        navigateToEvaluationDetail(context, evaluateId, stageName, parameter);
    }

    /** The evaluation just posted. */
    public void navigateAfterEvaluate(Context context, String evaluateId, String stageName,
                                      com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel parameter) {
        navigateToEvaluationDetail(context, evaluateId, stageName, parameter);
    }

    /** The sign-in screen. */
    public void openLogin(Context context) {
        // A null title is passed on to toLogin as the extra's value.
        toLogin(context, null);
    }

    /** The sign-in screen, with the title of what the user signs in for. */
    public void openLogin(Context context, String title) {
        toLogin(context, title);
    }

    /** A page of the web (its own title). */
    public void openUrl(Context context, String url) {
        // The request type extra names GET; gotoWebPage goes through openPost instead.
        start(context, new Intent(context, com.selsavex.zxpt.user.ui.activity.WebViewActivity.class)
                .putExtra("intent.extra.REQ_TYPE", "GET").putExtra("intent.extra.WEBVIEW_URL", url));
    }

    /** The cashier page: a POST of the body with the headers to the URL. */
    public void gotoWebPage(Context context, String url, List<com.selsavex.zxpt.user.ui.widget.webview.Header> headers, String body) {
        // Goes straight to WebViewActivity.openPost, not through start, and passes null as its
        // third argument.
        com.selsavex.zxpt.user.ui.activity.WebViewActivity.openPost(context, url, null, headers, body);
    }

    /** The bill of a payable phase of the customer's stage, to be paid. */
    public void goToBillingInit(Context context, String customerId, String stageId, String payablePhase) {
        // The customer id, stage id and payable phase ride as extras on the hosted
        // CreateBillingFragment.
        start(context, host(context, com.selsavex.zxpt.user.ui.fragment.billing.CreateBillingFragment.class,
                com.selsavex.zxpt.user.R.string.toolbar_create_billing)
                .putExtra("intent.extra.CUSTOMER_ID", customerId).putExtra("intent.extra.STAGE_ID", stageId)
                .putExtra("intent.extra.PAYABLE_PHASE", payablePhase));
    }

    /** The three-party agreement of the customer's stage, to be confirmed. */
    public void openAgreementConfirm(Context context, String customerId, String stageId) {
        start(context, com.selsavex.zxpt.user.ui.activity.agreement.ThirdPartyAgreementActivity.getCallingIntent(context, customerId, stageId));
    }

    /** The three-party agreement of a stage of the customer's project, to read and confirm. */
    public void navigateToAgreement(Context context, String customerId, String stageId) {
        // Forwards to openAgreementConfirm, so both open ThirdPartyAgreementActivity.
        openAgreementConfirm(context, customerId, stageId);
    }

    /** The stage evaluations of the customer's project. */
    public void navigateToComplaintEvaluation(Context context, String customerId) {
        // Only the customer id rides on the hosted evaluation list.
        start(context, host(context, com.selsavex.zxpt.user.ui.activity.evaluation.EvaluationListFragment.class,
                com.selsavex.zxpt.user.R.string.toolbar_evaluation_list).putExtra("intent.extra.CUSTOMER_ID", customerId));
    }

    /** The form that applies for a free design (and the decoration insurance with it). */
    public void openFreeDesign(Context context) {
        start(context, host(context, com.selsavex.zxpt.user.ui.fragment.free_design.Apply4QJBFragment.class,
                com.selsavex.zxpt.user.R.string.toolbar_apply4free_design));
    }

    /** The form that applies for the decoration insurance. */
    public void openApplyInsurance(Context context) {
        // Forwards to openFreeDesign, so both open the same hosted form.
        openFreeDesign(context);
    }

    /** The customer freezes the payment of a payable phase, saying why. */
    public void freezePayment(Context context, String customerId, String stageId, String payablePhase) {
        // Carries the same three extras as the billing screen, on the hosted PaymentFragment.
        start(context, host(context, com.selsavex.zxpt.user.ui.fragment.payment.PaymentFragment.class,
                com.selsavex.zxpt.user.R.string.toolbar_freeze_payment)
                .putExtra("intent.extra.CUSTOMER_ID", customerId).putExtra("intent.extra.STAGE_ID", stageId)
                .putExtra("intent.extra.PAYABLE_PHASE", payablePhase));
    }

    /** The customer does not accept the stage, saying why. */
    public void openAcceptanceRejected(Context context, String customerId, String stageId, String stageName,
                                       String payablePhase, String userPayablePhase) {
        // Both the payable phase and the user's payable phase are sent, along with the stage id
        // and name.
        start(context, host(context, com.selsavex.zxpt.user.ui.fragment.acceptance_record.AcceptanceFailFragment.class,
                com.selsavex.zxpt.user.R.string.toolbar_acceptance_fail)
                .putExtra("intent.extra.CUSTOMER_ID", customerId).putExtra("intent.extra.STAGE_ID", stageId)
                .putExtra("intent.extra.STAGE_NAME", stageName).putExtra("intent.extra.PAYABLE_PHASE", payablePhase)
                .putExtra("intent.extra.USER_PAYABLE_PHASE", userPayablePhase));
    }

    /** The free insurance of the customer's decoration. */
    public void openFreeInsurance(Context context, String customerId, String stageId) {
        // The customer and stage ids ride on the hosted PinganFragment.
        start(context, host(context, com.selsavex.zxpt.user.ui.fragment.pingan.PinganFragment.class,
                com.selsavex.zxpt.user.R.string.toolbar_pingan)
                .putExtra("intent.extra.CUSTOMER_ID", customerId).putExtra("intent.extra.STAGE_ID", stageId));
    }

    /** The customer's information, an H5 page of the service. */
    public void openCustomerInfo(Context context, String customerId) {
        // The customer id is escaped with Uri.encode before it joins the base URL and path, so
        // spaces or ampersands in it cannot break the query.
        openUrl(context, UrlConstants.BASE_URL + "/zxpt/h5/customer/info?customer_id=" + Uri.encode(customerId));
    }

    /** The customer's page (contract, people of the project), an H5 page of the service. */
    public void openCustomerPage(Context context, String customerId) {
        openUrl(context, UrlConstants.BASE_URL + "/zxpt/h5/customer/home?customer_id=" + Uri.encode(customerId));
    }

    /** The information of the customer's house, an H5 page of the service. */
    public void openHouseInfo(Context context, String customerId, String houseAddress) {
        // Each value is escaped on its own: a value like A & B becomes A%20%26%20B, so the
        // ampersand stays inside house_address instead of starting a new parameter.
        openUrl(context, UrlConstants.BASE_URL + "/zxpt/h5/house/info?customer_id=" + Uri.encode(customerId)
                + "&house_address=" + Uri.encode(houseAddress));
    }

    /** The evaluation of a stage as posted (from the customer's assessments). */
    public void openEvaluationDetail(Context context, String evaluateId, String stageName,
                                     com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel parameter) {
        // Forwards to navigateToEvaluationDetail unchanged.
        navigateToEvaluationDetail(context, evaluateId, stageName, parameter);
    }
}
