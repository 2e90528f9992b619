/*
 * cordova.js for the offline (hybrid) apps shown in DetailActivity, which serves this file for
 * any request ending in /cordova.js. The page's calls go to the activity's "android" JavaScript
 * interface: cordova.exec(success, fail, service, action, args) calls android[action](...args)
 * and hands the result to success. "deviceready" fires once the page has loaded.
 */
(function () {
    var bridge = window.android;
    window.cordova = {
        exec: function (success, fail, service, action, args) {
            if (!bridge || typeof bridge[action] !== "function") {
                if (fail) {
                    fail(service + "." + action + " is not supported");
                }
                return;
            }
            try {
                var result = bridge[action].apply(bridge, args || []);
                if (success) {
                    success(result);
                }
            } catch (e) {
                if (fail) {
                    fail(String(e));
                }
            }
        }
    };
    document.addEventListener("DOMContentLoaded", function () {
        var event = document.createEvent("Events");
        event.initEvent("deviceready", false, false);
        document.dispatchEvent(event);
    });
})();
