// Stand-in for the app's REST API (POST <base>/v2/<API_NAME> with form fields). Every answer is
// HTTP 200 with the JSON envelope that BasePostProcessor reads: statusCode, error{errorCode,message}.
const { getName } = require('country-list');
const countryList = require('country-list').getData();
const store = require('./store');

const RECENT_VERSION = 102;                 // the Client-Version that is current
const guide = { deadLink: null, recentVersion: RECENT_VERSION };
const prices = { video: 0, message: 0 };    // hearts that a call or a first message costs
const packs = { heart_point_100: 11, heart_point_500: 57, heart_point_1000: 120, heart_point_3000: 390 };
const PACKAGE = 'fr.welralin.androidrtc';

class ApiError extends Error {
  constructor(code, message) { super(message || code); this.code = code; }
}

function height(u) {
  if (u.tallCentimeters) return u.tallCentimeters + 'cm';
  if (u.tallFeet) return u.tallFeet + "' " + (u.tallInches || 0) + '"';
  return null;
}

function weight(u) {
  if (u.weightKg) return u.weightKg + ' kg';
  if (u.weightLb) return u.weightLb + ' lb';
  return null;
}

function profile(u, ctx) {
  return {
    nickname: u.nickname, age: Number(u.age) || 0, dispositionCode: u.dispositionCode,
    countryCode: u.countryCode, countryName: (getName(u.countryCode || '') || '').replace(/ \(the\)$/, '') || null,
    flagImageUrl: u.countryCode ? ctx.base + '/flags/' + u.countryCode.toLowerCase() + '.png' : null,
    profileUrl: u.profileUrl || null, email: u.email || null, tall: height(u), weight: weight(u),
    point: u.point, inspectImage: u.inspectImage || null, inspectImageStatus: u.inspectImageStatus,
    lastReqTime: u.lastReqTime,
  };
}

const PROFILE_FIELDS = ['countryCode', 'age', 'dispositionCode', 'email', 'tallCentimeters', 'tallFeet', 'tallInches', 'weightKg', 'weightLb'];

// A new photo waits for review; the old one stays shown until it passes.
function setProfile(u, p) {
  PROFILE_FIELDS.forEach((f) => { if (p[f] !== undefined) u[f] = p[f] || null; });
  if (p.tallCentimeters) { u.tallFeet = null; u.tallInches = null; }
  if (p.tallFeet) u.tallCentimeters = null;
  if (p.weightKg) u.weightLb = null;
  if (p.weightLb) u.weightKg = null;
  if (p.profileUrl && p.profileUrl !== u.profileUrl && p.profileUrl !== u.inspectImage) {
    u.inspectImage = p.profileUrl;
    u.inspectImageStatus = 'ING';
  }
}

function checkNickname(nickname) {
  if (!/^[A-Za-z0-9_.-]{2,20}$/.test(nickname || '')) throw new ApiError('InvalidNickname', 'invalid nickname');
}

function me(ctx) {
  const u = store.byToken(ctx.token);
  if (!u) throw new ApiError('AuthFailure', 'not logged in');
  return u;
}

function user(nickname) {
  const u = store.users.get(nickname);
  if (!u) throw new ApiError('noUserFound', 'no user ' + nickname);
  return u;
}

function pay(u, price) {
  if (u.point < price) throw new ApiError('LEAK_POINT', 'not enough hearts');
  u.point -= price;
}

function page(list, size, timeKey, before) {
  return list.filter((e) => !before || e[timeKey] < before)
    .sort((a, b) => (a[timeKey] < b[timeKey] ? 1 : -1))
    .slice(0, Number(size) || 10);
}

// A device belongs to the user who logged in on it last.
function login(u, p) {
  if (p.deviceKey) {
    store.users.forEach((o) => { if (o.deviceKey === p.deviceKey) o.deviceKey = null; });
    u.deviceKey = p.deviceKey;
  }
  if (p.pushToken) u.pushToken = p.pushToken;
  store.issueTokens(u);
  return { token: u.token, secureKey: u.secureKey };
}

// A call placed from a chat shows in it as a CALL message: START, then CANCEL if nobody answers.
function callMessage(conv, sender, callType, roomId) {
  const data = JSON.stringify({ type: 'CALL', data: JSON.stringify({ callType, roomId }) });
  store.addMessage(conv, sender, callType === 'START' ? 'Video Call' : 'Video Call Cancel', data);
}

store.events.on('callEnded', (roomId, callType) => {
  const call = store.callConversations.get(roomId);
  if (call) callMessage(call.conv, call.caller, callType, roomId);
});

const routes = {
  appGuide(p, ctx) {
    if (guide.deadLink) return { code: 'APP_DEAD', info: { aliveLink: guide.deadLink, recentVersion: String(guide.recentVersion) } };
    if (ctx.clientVersion < guide.recentVersion) return { code: 'APP_OUTDATED', info: { recentVersion: String(guide.recentVersion) } };
    return { code: 'APP_LATEST', info: { recentVersion: String(guide.recentVersion) } };
  },
  getCountries(p, ctx) {
    return { countries: countryList.map((c) => ({ countryCode: c.code, name: c.name.replace(/ \(the\)$/, ''), flagImgUrl: ctx.base + '/flags/' + c.code.toLowerCase() + '.png' })) };
  },
  'users/checkJoinable'(p) {
    checkNickname(p.nickname);
    return { result: !store.users.has(p.nickname) };
  },
  'users/join'(p) {
    checkNickname(p.nickname);
    if (store.users.has(p.nickname)) throw new ApiError('NicknameAlreadyExist', 'nickname taken');
    if (!p.pw) throw new ApiError('InvalidPassword', 'no password');
    const u = { nickname: p.nickname, pw: p.pw, cognitoId: store.newId(), point: 0, inspectImageStatus: 'NONE' };
    setProfile(u, p);
    store.users.set(u.nickname, u);
    return login(u, p);
  },
  'users/login'(p) {
    const u = store.users.get(p.nickname);
    if (!u) throw new ApiError('nicknameNotFound', 'no such nickname');
    if (u.pw !== p.pw) throw new ApiError('incorrectPw', 'wrong password');
    return login(u, p);
  },
  'users/tokenLogin'(p) {
    const u = [...store.users.values()].find((e) => p.deviceKey && e.deviceKey === p.deviceKey);
    if (!u) throw new ApiError('noUserFound', 'no user on this device');
    return login(u, p);
  },
  'users/getData'(p, ctx) {
    return { user: profile(p.nickname ? user(p.nickname) : me(ctx), ctx) };
  },
  'users/modify'(p, ctx) {
    setProfile(me(ctx), p);
    return { result: true };
  },
  'users/updatePw'(p, ctx) {
    const u = me(ctx);
    if (u.pw !== p.originPassword) throw new ApiError('incorrectPw', 'wrong password');
    if (!p.newPassword) throw new ApiError('InvalidPassword', 'no password');
    u.pw = p.newPassword;
    return {};
  },
  'users/updatePushToken'(p, ctx) {
    const u = store.byToken(ctx.token) || [...store.users.values()].find((e) => e.deviceKey === p.deviceKey);
    if (!u) throw new ApiError('noUserFound', 'no user on this device');
    u.pushToken = p.pushToken;
    return {};
  },
  'users/recentUser'(p, ctx) {
    const self = me(ctx);
    const others = [...store.users.values()].filter((u) => u !== self).map((u) => profile(u, ctx));
    return { list: page(others, p.size, 'lastReqTime', p.lastReqTime) };
  },
  'users/getDetails'(p, ctx) {
    me(ctx);
    const names = String(p.userList || '').split(',').map((s) => s.trim()).filter((s) => store.users.has(s));
    return { userList: names.map((n) => ({ nickname: n, profileUrl: store.users.get(n).profileUrl || null })) };
  },
  'video/publishTicket'(p, ctx) {
    const u = me(ctx);
    const target = user(p.target);
    const conv = p.conversationId ? store.conversations.get(p.conversationId) : null;
    if (p.conversationId && (!conv || !conv.members.includes(u.cognitoId))) throw new ApiError('noConversation', 'no such conversation');
    pay(u, prices.video);
    const ticket = store.newId();
    const roomId = store.newId();
    store.tickets.set(ticket, { caller: u.nickname, target: target.nickname, roomId });
    if (conv) {
      store.callConversations.set(roomId, { conv, caller: u });
      callMessage(conv, u, 'START', roomId);
    }
    store.events.emit('ticket', ticket, u, target, roomId);
    return { ticket };
  },
  'message/startChat'(p, ctx) {
    const u = me(ctx);
    const target = user(p.targetNickname);
    if (!p.message) throw new ApiError('EmptyMessage', 'no message');
    pay(u, prices.message);
    const conv = store.conversationOf(u, target);
    store.addMessage(conv, u, p.message, null);
    return { conversationId: conv.id };
  },
  'purchase/android'(p, ctx) {
    const u = me(ctx);
    let data;
    try { data = JSON.parse(p.purchaseData); } catch (e) { throw new ApiError('InvalidPurchase', 'unreadable purchase'); }
    const point = packs[data.productId];
    if (!point || data.packageName !== PACKAGE || Number(data.purchaseState) !== 0 || !data.orderId || !p.signature) {
      throw new ApiError('InvalidPurchase', 'purchase not verified');
    }
    const done = store.orders.get(data.orderId);
    if (done) {
      throw Object.assign(new ApiError('alreadypaidOrderId', 'order already credited'), { extra: { purchaseToken: done.purchaseToken, point: done.point } });
    }
    store.orders.set(data.orderId, { nickname: u.nickname, productId: data.productId, purchaseToken: data.purchaseToken, point });
    u.point += point;
    return { purchaseToken: data.purchaseToken, point };
  },
  'errors/errorlog'(p, ctx) {
    const u = store.byToken(ctx.token);
    store.errorLogs.push({ nickname: u ? u.nickname : null, log: p.log, at: store.stamp() });
    return {};
  },
  'chat/getRecents'(p, ctx) {
    const u = me(ctx);
    const mine = store.recentCalls.filter((c) => c.owner === u.nickname).map((c) => {
      const t = profile(user(c.target), ctx);
      return { roomKey: c.roomKey, target: c.target, enterTime: c.enterTime, type: c.type, profileUrl: t.profileUrl,
        profileThumbnailUrl: t.profileUrl, dispositionCode: t.dispositionCode, age: t.age, countryCode: t.countryCode,
        flagImageUrl: t.flagImageUrl, countryName: t.countryName };
    });
    return { calls: page(mine, p.size, 'enterTime', p.lastEnterTime) };
  },
  'chat/inform'(p, ctx) {
    return { curPoint: me(ctx).point, videoPrice: prices.video, msgPrice: prices.message };
  },
};

// Test and operator controls of the stand-in (not part of the app's API).
const admin = {
  appGuide(p) {
    guide.deadLink = p.aliveLink || null;
    guide.recentVersion = Number(p.recentVersion) || RECENT_VERSION;
    return {};
  },
  review(p) {
    const u = user(p.nickname);
    if (u.inspectImageStatus !== 'ING') throw new ApiError('NothingToReview', 'no photo waits');
    if (p.approve === 'true') u.profileUrl = u.inspectImage;
    u.inspectImageStatus = p.approve === 'true' ? 'OK' : 'DENY';
    return {};
  },
  errorLogs() {
    return { logs: store.errorLogs };
  },
  room(p) {
    return require('./matching').room(p.roomId);
  },
  pushToken(p) {
    return { pushToken: user(p.nickname).pushToken || null };
  },
  failNext(p) {
    if (p.api) store.failing.add(p.api);
    return { pending: [...store.failing] };
  },
  subscribed(p) {
    const u = user(p.nickname);
    return { count: store.subscribers.get(u.cognitoId) || 0 };
  },
};

function handle(table, name, params, ctx) {
  const route = table[name];
  if (table === routes && store.failing.delete(name)) return { statusCode: 'FAIL', error: { errorCode: 'Unavailable', message: 'failed once on request' } };
  if (!route) return { statusCode: 'FAIL', error: { errorCode: 'NotFound', message: 'no API ' + name } };
  try {
    return Object.assign({ statusCode: 'SUCCESS' }, route(params, ctx));
  } catch (e) {
    if (!(e instanceof ApiError)) throw e;
    return Object.assign({ statusCode: 'FAIL', error: { errorCode: e.code, message: e.message } }, e.extra);
  }
}

module.exports = { routes, admin, handle };
