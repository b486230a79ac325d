(function () {
    if (window.__qjDomHelp) { return; }
    window.__qjDomHelp = true;
    var core = window.injectCore;
    if (!core) { return; }
    window.addEventListener('error', function (e) { core.domError(String(e.message)); });
    function ready() {
        core.domReady();
        var b = document.body;
        if (b) { core.onJsMeasure(b.scrollWidth, b.scrollHeight); }
    }
    if (document.readyState === 'loading') {
        document.addEventListener('DOMContentLoaded', ready);
    } else {
        ready();
    }
})();
