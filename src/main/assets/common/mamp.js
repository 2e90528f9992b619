/* Small helpers for the offline apps' pages: Mamp.ready(fn) runs fn once cordova is ready,
 * Mamp.toast(text) shows a toast through the app. */
var Mamp = {
    ready: function (fn) {
        document.addEventListener("deviceready", fn, false);
    },
    toast: function (text) {
        window.cordova.exec(null, null, "UI", "showToast", [String(text)]);
    }
};
