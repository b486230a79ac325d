function appShareFn() {
    var meta = function (name) {
        var m = document.querySelector('meta[name="' + name + '"]') || document.querySelector('meta[property="og:' + name + '"]');
        return m ? m.getAttribute('content') : '';
    };
    var img = document.querySelector('img');
    if (window.JiaApp) {
        window.JiaApp.share(document.title, meta('description'), location.href, img ? img.src : '', 'webview');
    }
}
