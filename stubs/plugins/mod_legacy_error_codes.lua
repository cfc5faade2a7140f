-- Part of the push-server stand-in (stubs/prosody.sh): adds the pre-RFC 'code' attribute
-- (XEP-0086) to <error/> of stanzas sent to clients. Smack 3.x reads only error/@code, so
-- a wrong password gives not-authorized(401) and a taken name conflict(409), not -1.
local st = require "util.stanza";
local filters = require "util.filters";

local xmlns_stanzas = "urn:ietf:params:xml:ns:xmpp-stanzas";
local codes = {
	["bad-request"] = "400"; ["conflict"] = "409"; ["feature-not-implemented"] = "501";
	["forbidden"] = "403"; ["gone"] = "302"; ["internal-server-error"] = "500";
	["item-not-found"] = "404"; ["jid-malformed"] = "400"; ["not-acceptable"] = "406";
	["not-allowed"] = "405"; ["not-authorized"] = "401"; ["payment-required"] = "402";
	["policy-violation"] = "406"; -- not in XEP-0086; closest legacy meaning
	["recipient-unavailable"] = "404"; ["redirect"] = "302"; ["registration-required"] = "407";
	["remote-server-not-found"] = "404"; ["remote-server-timeout"] = "504";
	["resource-constraint"] = "500"; ["service-unavailable"] = "503";
	["subscription-required"] = "407"; ["undefined-condition"] = "500"; ["unexpected-request"] = "400";
};

local function add_code(stanza, session)
	if stanza.attr and stanza.attr.type == "error" and (session.type == "c2s" or session.type == "c2s_unauthed") then
		local err = stanza:get_child("error");
		if err and not err.attr.code then
			for child in err:childtags(nil, xmlns_stanzas) do
				local code = codes[child.name];
				if code then
					stanza = st.clone(stanza);
					stanza:get_child("error").attr.code = code;
					break;
				end
			end
		end
	end
	return stanza;
end

local function filter_hook(session)
	filters.add_filter(session, "stanzas/out", add_code, -100);
end

function module.load()
	filters.add_filter_hook(filter_hook);
end

function module.unload()
	filters.remove_filter_hook(filter_hook);
end
