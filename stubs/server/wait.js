// Waits (at most 20 s) until the stand-in server answers on 127.0.0.1:<port>.
const net = require('net');
const port = Number(process.argv[2]) || 8470;
const until = Date.now() + 20000;
(function attempt() {
  const s = net.connect(port, '127.0.0.1', () => { s.end(); process.exit(0); });
  s.on('error', () => {
    if (Date.now() > until) { console.error('stand-in server not up on ' + port); process.exit(1); }
    setTimeout(attempt, 200);
  });
})();
